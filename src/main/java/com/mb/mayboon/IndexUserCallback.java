/*
 * Reads the journal for owner.magazineId into owner.extraParams, then saves it as user info only
 * when the result is non-null and holds a UserId.
 */
package com.mb.mayboon;

import com.mb.mayboon.api.JournalApi;
import com.mb.mayboon.entity.UserInfo;
import com.mb.mayboon.task.TaskListener;

/**
 * 读取用户信息回调
 *
 */
class IndexUserCallback implements TaskListener{
	final Index owner;
	
	IndexUserCallback(Index owner){
		this.owner = owner;
	}

	public void onSuccess() {
		if(owner.extraParams!=null && owner.extraParams.get("UserId")!=null){
			UserInfo.saveUserInfo(owner, owner.extraParams);
		}
	}

	public void execute() {
		owner.extraParams = JournalApi.readJournal(owner.magazineId);
	}

	public void onComplete() {
	}
	

}
