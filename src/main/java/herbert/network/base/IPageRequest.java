/*
 * Contract for paged list requests: page position, end detection, item access by position, and
 * extracting one response's list through getList.
 */
package herbert.network.base;

import java.util.List;

public interface IPageRequest<T> {
	/**加载的总数*/
	int getCountWithLoading();

	int getCurrentTotalCount();

	int currentPage();

	boolean isEnd();

	boolean isItemLoading(int position);

	void requestFirst();

	boolean hasNextPage();

	Object getItem(int position);

	List<?> getList(T t);

	void clear();

}
