/*
 * Paging info that Gson parses and Realm stores: previous and next page numbers as ints, read
 * through realmGet$ so a managed proxy answers from the database.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

import io.realm.PageLinksRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class PageLinks extends RealmObject implements PageLinksRealmProxyInterface {

	/**
	 * A missing Previous or Next key leaves the value at 0; what 0 signals is left to the callers.
	 */
	@SerializedName("Previous")
	private int previousPage;
	@SerializedName("Next")
	private int nextPage;

	public PageLinks() {
		if (this instanceof RealmObjectProxy) {
			((RealmObjectProxy)this).realm$injectObjectContext();
		}
	}

	public int getNextPage() {
		return realmGet$nextPage();
	}

	public int getPreviousPage() {
		return realmGet$previousPage();
	}

	@Override
	public void realmSet$previousPage(int previousPage) {
		this.previousPage = previousPage;
	}

	@Override
	public void realmSet$nextPage(int nextPage) {
		this.nextPage = nextPage;
	}

	@Override
	public int realmGet$previousPage() {
		return previousPage;
	}

	@Override
	public int realmGet$nextPage() {
		return nextPage;
	}
}
