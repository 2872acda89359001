/*
 * Handles a raw response string. It cuts off anything before the first JSON object or array and
 * parses it, then reads the code and message when the bean is a BaseBeanV1. It then dispatches to
 * the success, empty or error callbacks, and stores successful responses when storage is enabled.
 */
package fennonex.network.base;

import fennonex.network.bean.BaseBeanV1;
import fennonex.network.bean.JavaBean;
import fennonex.util.DataStore;
import fennonex.util.Log;

import com.orhanobut.hawk.Hawk;

import java.util.ConcurrentModificationException;

public abstract class RequestBaseV1<T extends JavaBean>
		extends RequestBase<T> {

	@Override
	protected boolean isHttps() {
		return true;
	}
	
	@Override
	protected void onParseResponse(boolean fromStorage, String response) {
		
		Log.v(TAG, "mode sync: " + this.mSync);
		Log.v(TAG, this.getClass().getSimpleName() + ":" + response);

		// Starts at whichever of '{' or '[' comes first; for example "cb([1])" has no '{' and '['
		// at 3, so it becomes "[1])".
		int indexc = response.indexOf('{');
		int indexb = response.indexOf('[');
		if (indexb >= 0 && (indexc < 0 || indexb < indexc)) {
			indexc = indexb;
		}
		// If neither bracket is found, the whole string goes to the parser.
		if (indexc != -1) {
			response = response.substring(indexc);
		}
        response = response.replace("\\\\/", "/");
		try {
			T bean = parseJson(response);
			
			// Beans that are not BaseBeanV1 keep code 0 and a null reason.
			int code = 0;
			String reason = null;
			if (bean instanceof BaseBeanV1) {
					// A non-numeric code makes parseInt throw, which ends in onParseError.
					code = Integer.parseInt(((BaseBeanV1) bean).code);
					reason = ((BaseBeanV1) bean).msg;
			}
			
			if (returnSuccess(code)) {
				// Cached responses update nothing when isQuietWhenFromStorage() is true, but are
				// still stored again below.
				if (!fromStorage || !isQuietWhenFromStorage()) {
					onResponseSuccess(fromStorage, bean);
					try {
						onResultSuccess(reason);
					}catch (ConcurrentModificationException e) {
						Log.e(TAG, "ConcurrentModificationException");
					} catch (Exception ignored) {
						ignored.printStackTrace();
						// ignore exception in result listener
					}
				}
				
				if (isStorageEnabled()) {
					setStorage(response);
				}
				
			}else if (returnEmpty(code)) {
				onResultEmpty(reason);
			}else {
				setErrorCode(code);
				onResultError(reason);
				// Error code -1014 also deletes the stored session id and login type.
				if (code == -1014) {
					Hawk.delete(DataStore.Keys.UserinfoSessionidUser.name());
					Hawk.delete(DataStore.Keys.UserinfoLoginType.name());
				}
			}
		}  catch (ConcurrentModificationException e) {
			Log.e(TAG, "ConcurrentModificationException: " + e.getMessage());
			onParseError();
		}catch (Exception e) {
			Log.e(TAG, getClass().getSimpleName() + " parse error: " + e.getClass().getSimpleName());
			onParseError();
		}
		
	}
	
}
