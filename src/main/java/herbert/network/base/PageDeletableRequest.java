/*
 * Paged list whose loaded items can be removed locally; each removal is counted, so getCount drops
 * by that many, and clear() resets the count.
 */
package herbert.network.base;

import herbert.network.bean.JavaBean;

public abstract class PageDeletableRequest<T extends JavaBean> extends PageRequestBase<T>{
	private int deletedCount;

	@Override
	public int getCount() {
		return super.getCount() - deletedCount;
	}

	@Override
	public void clear() {
		super.clear();
		deletedCount = 0;
	}
	
	/**
	 * Positions outside the loaded list are ignored and not counted, so the count only tracks real
	 * removals.
	 */
	public void remove(int position) {
		if(position >= 0 && position < mList.size()) {
			deletedCount ++;
			this.mList.remove(position);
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
