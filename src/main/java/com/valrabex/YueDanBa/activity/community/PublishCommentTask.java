/*
 * Runnable that posts the captured text as the given user through the activity's publishComment.
 * PublishClickListener builds it for type 4.
 */
package com.valrabex.YueDanBa.activity.community;

import com.valrabex.YueDanBa.bean.User;

class PublishCommentTask implements Runnable{
	final PublishClickListener	outer;
	final User user;
	final String content;
	PublishCommentTask(PublishClickListener outer, User user, String content) {
		super();
		this.outer = outer;
		this.user = user;
		this.content = content;
	}
	@Override
	public void run() {
		outer.activity.publishComment(user, content);
	}

}
