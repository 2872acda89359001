/*
 * Loads one classic score's detail by id and turns its image_list into the loaded items, one
 * string per image, with the whole bean kept as return data.
 */
package herbert.network.impl;

import herbert.network.base.ListRequestBase;
import herbert.network.base.RequestParams;
import herbert.network.bean.BaseBean;

import java.util.Arrays;
import java.util.List;

public class RequestClassicScoreDetail extends ListRequestBase<RequestClassicScoreDetail.Bean>{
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
	protected String getRequestUrl() {
		return "http://api.example/?urlparam=pad/detail/getbookinfobyid";
	}

	/**
	 * Returns null because onResponseSuccess below fills the items itself.
	 */
	@Override
	public List<?> getList(Bean us) {
		return null;
	}

	/**
	 * Does not call super: clear() first makes a repeat response replace the items, the page
	 * counter advances, and the list is ended by hand.
	 */
	@Override
	protected void onResponseSuccess(boolean fromCache, Bean bean) {
		clear();
		mReturnData = bean;
		mCurrentPage ++;
		// Either level may be missing; the items then stay empty after clear().
		if(bean.list != null && bean.list.image_list != null) {
			mList.addAll(Arrays.asList(bean.list.image_list));
		}
		mIsEnd = true;
	}

	public static class Bean extends BaseBean {
		public DataBean list;

		public static class DataBean {
			public String performer_english_name, performer_name, id, name, work_id, work_name, music_book_source_file, work_describe,
			hit_num, support_num;
			public int image_num;
			public String[] image_list;
		}
	}
	
	
}
