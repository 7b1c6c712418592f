/*
 * A single no-argument action, which SiteViewClickListener runs for the back button.
 */
package com.mb.mayboon.control;

interface Callback
{
	void call();
}
