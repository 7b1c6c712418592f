/*
 * Each run advances the similarity bars one percent. percent is raised before the handler is
 * messaged, so the handler draws the new value.
 */
package com.mb.mayboon;

class MatchedDiseaseRunnable implements Runnable
{
    final MatchedDiseaseList owner;

    MatchedDiseaseRunnable(MatchedDiseaseList owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.percent++;
        owner.handler.sendEmptyMessage(0);
    }
}
