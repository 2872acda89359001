/*
 * Pages through the comments of one score: setId picks the score, getParams adds that id to every
 * page's parameters, and getList extracts the comment items. It extends PageRequestNoTotal
 * directly, so the end flag is not forced after the first page.
 */
package herbert.network.impl;

import herbert.network.base.PageRequestNoTotal;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

import java.util.List;

public class RequestScoreComments extends PageRequestNoTotal<RequestScoreComments.Bean> {
	private String id;

	public void setId(String id) {
		this.id = id;
	}

	@Override
	protected RequestParams getParams() {
		RequestParams params = super.getParams();
		params.put("id", id);
		return params;
	}

	@Override
	public List<?> getList(Bean us) {
		return us.list;
	}

	@Override
	protected String getRequestUrl() {
		return "http://api.example/?urlparam=pad/detail/getcommentlistbyid";
	}

	public static class Bean extends BaseBean {
		public List<ItemBean> list;
		
		/**
		 * One comment; counts and weights arrive as strings, while is_score is the only int.
		 */
		public static class ItemBean {
			public String id, uid, learning_id, comment_identifier, comment_content, comment_ids, score_weight, addtime, 
			reply_user_name, score_num,	uname, user_image;

			public int is_score;
		}
	}
	
	
}
