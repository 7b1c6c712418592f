package com.mb.mayboon;

import android.widget.RadioGroup;

class CollectionCheckListener implements RadioGroup.OnCheckedChangeListener {
	
	final UserCollection this$0;
	
	CollectionCheckListener(UserCollection usercollection) {
		this.this$0 = usercollection;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Text sizes are updated before the page switch, so the checked tab is styled first.
		this.this$0.updateTextSizes(this.this$0.findViewById(checkedId), this.this$0.tabGroup);
		
		// Any other id leaves the current page showing.
		switch (checkedId) {
		case R.id.rdoBtn_Disease:
			this.this$0.showPage(R.id.v_Disease);
			break;
		case R.id.rdoBtn_Hospital:
			this.this$0.showPage(R.id.v_Hospital);
			break;
		case R.id.rdoBtn_Drug:
			this.this$0.showPage(R.id.v_Drug);
			break;
		case R.id.rdoBtn_Video:
			this.this$0.showPage(R.id.v_Video);
			break;
		}
	}

}
