/*
 * Runnable built by PublishClickListener for type 5. It passes the captured user and text to the
 * activity's publishComment, as PublishCommentTask does.
 */
package com.valrabex.YueDanBa.activity.community;

import com.valrabex.YueDanBa.bean.User;

 class PublishReplyTask implements Runnable{
	 final PublishClickListener	outer;
		final User user;
		final String content;
		PublishReplyTask(PublishClickListener outer, User user, String content) {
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
