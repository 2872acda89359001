/*
 * Paged request whose loaded items can be removed by index. It counts removals so getCount()
 * reports the parent's count minus deleted items.
 */
package fennonex.network.base;

import fennonex.network.bean.JavaBean;

/**
 * 支持删除item，最好用该base
 *
 */

public abstract class PageDeletableRequest<T extends JavaBean> extends PageRequestBase<T> {

	private int deletedCount = 0;
	
	
	@Override
	public int getCount() {
		return super.getCount() - deletedCount;
	}
	
	@Override
	public void clear() {
		super.clear();
		// Reset with the list so a later load does not subtract removals from the previous one.
		deletedCount = 0;
	}
	
	/**
	 * remove item by index in list
	 * @param index
	 */
	public void remove(int index) {
		// Out-of-range indexes are ignored; the counter grows only when an item is really removed.
		if (index < 0 || index >= mList.size()) {
			return;
		}else {
			deletedCount++;
			mList.remove(index);
		}
	}
	
	@Override
	public void request() {
		super.request();
	}
	
	
	public int getDeletedCount() {
		return deletedCount;
	}

}
