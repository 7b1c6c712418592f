/*
 * Handles the site's back and sound buttons. Back runs the site's backListener when one is set and
 * otherwise finishes the activity. The sound button enables stepping and then advances one step.
 */
package com.mb.mayboon.control;

import android.view.View;

import com.mb.mayboon.R;

class SiteViewClickListener implements View.OnClickListener
{
	final SiteView site;

	SiteViewClickListener(SiteView site)
	{
		this.site = site;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btnBack:
			{
				if (site.backListener != null)
				{
					site.backListener.call();
				}
				else
				{
					site.activity.finish();
				}

				break;
			}
			case R.id.flSoundStep:
			{
				site.stepEnabled = true;
				site.handleStepKey(1);

				break;
			}
		}
	}
}
