/*
 * Stores per-video playback state in the t_video_cache table through the SqlRunner helpers, each
 * of which opens and closes its own database. The constructor creates the table if it is missing,
 * so a new instance can read or write at once. recordPlayPosition saves a position that
 * getPlayPosition later reads back for the same VideoInfoId.
 */
package com.mb.mayboon.db;

import android.content.Context;

import com.mb.mayboon.util.DateUtil;
import com.mb.mayboon.util.LogUtil;

public class VideoCache extends SqlRunner {
	Context context;

	public VideoCache(Context context) {
		this.context = context;

		createTable();
	}

	/**
	 * 创建表结构
	 */
	private void createTable() {
		StringBuilder sql = new StringBuilder();
		sql.append("create table if not exists t_video_cache (");
		sql.append("Id int identity(1,1) primary key,");
		sql.append("ChannelId int,");
		sql.append("VideoInfoId int,");
		sql.append("Title nvarchar(50),");
		sql.append("PlayURL varchar(500),");
		sql.append("ImgURL varchar(50),");
		sql.append("TotalTime int,");
		sql.append("IsFavor int,");
		sql.append("PlayCount int,");
		sql.append("PlaylistCount int,");
		sql.append("ItemId int,");
		sql.append("PublishTime varchar(20),");
		sql.append("ColumnName varchar(50),");
		sql.append("PlayPosition int DEFAULT(0),");
		sql.append("Category int");
		sql.append(")");

		execute(context, sql.toString());
	}

	/**
	 * 获取播放位置
	 */
	public int getPlayPosition(int videoId) {
		String sql = "select PlayPosition from t_video_cache where VideoInfoId='" + videoId + "'";
		// queryString returns the first column of the last matching row, or null when no row
		// matches; DateUtil.toInteger turns that text into the int result.
		return DateUtil.toInteger(queryString(context, sql));
	}

	/**
	 * 记录播放位置
	 */
	public void recordPlayPosition(int videoId, int playPosition) {
		LogUtil.log("recordPlayPosition...videoId:" + videoId + ", pos:" + playPosition);
		// A row is added first when none exists for videoId, so the update below has one to change.
		execute(context, "insert into t_video_cache (VideoInfoId) select ? where not exists "
				+ "(select 1 from t_video_cache where VideoInfoId=?)", new Object[] { videoId, videoId });
		String sql = "update t_video_cache set PlayPosition=" + playPosition + " where VideoInfoId='" + videoId + "'";
		// execute catches any exception and returns, so a failing insert above does not stop this
		// update or the hook call after it.
		execute(context, sql);

		onPositionRecorded(videoId);
	}

	/**
	 * 记录播放位置后的钩子方法
	 */
	private void onPositionRecorded(int videoId) {
	}
}
