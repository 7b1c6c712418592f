/*
 * Maps mute events onto the site's sound step: unmuted sets step 1 and muted sets step 0.
 */
package com.mb.mayboon.control;

import com.mb.mayboon.task.VolumeListener;

class SiteSoundListener implements VolumeListener
{
	final SiteView site;

	SiteSoundListener(SiteView site)
	{
		this.site = site;
	}

	@Override
	public void onUnmuted()
	{
		site.updateSoundStep(1);
	}

	@Override
	public void onMuted()
	{
		site.updateSoundStep(0);
	}
}
