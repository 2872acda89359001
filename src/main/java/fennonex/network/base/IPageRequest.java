/*
 * Declares a paged request: starting from the first page, paging and end state, extracting a list
 * from a response, clearing, and counting and indexing items.
 */
package fennonex.network.base;

import java.util.List;

public interface IPageRequest<T> {

	
	/**
	 * 开启请求
	 */
	public void requestFirst();

	public boolean hasNextPage();
	
	public boolean isEnd();
	
	public List<?> getList(T data);

	public void clear();

	public boolean isItemLoading(int index);
	
	public int currentPage();
	
	public int getCurrentTotalCount();
	
	public int getCountWithLoading();
	
	public Object getItem(int index);

}
