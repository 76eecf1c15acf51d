/*
 * Sorts icon entries into four string lists by corner position. Positions are matched exactly:
 * topleft and topLeft both go to top-left, while the other corners accept only their camelCase
 * spelling, and any other position is dropped. Entries with a null or empty icon are skipped, and
 * a null input yields four empty lists.
 */
package app.model;

import android.text.TextUtils;

import io.realm.RealmList;

import java.util.ArrayList;

public class CornerLists {

	public CornerLists(RealmList<IconEntry> iconEntries) {

		if (iconEntries != null) {
			for (int i = 0; i < iconEntries.size(); i++) {
				// Each entry's position must be non-null, because switching on a null String
				// throws NullPointerException.
				switch (iconEntries.get(i).getPosition()) {
					case "topleft":
					case "topLeft":
						if (!TextUtils.isEmpty(iconEntries.get(i).getIcon()))
							topLeftItems.add(iconEntries.get(i).getIcon());
						break;
					case "topRight":
						if (!TextUtils.isEmpty(iconEntries.get(i).getIcon()))
							topRightItems.add(iconEntries.get(i).getIcon());
						break;
					case "bottomLeft":
						if (!TextUtils.isEmpty(iconEntries.get(i).getIcon()))
							bottomLeftItems.add(iconEntries.get(i).getIcon());
						break;
					case "bottomRight":
						if (!TextUtils.isEmpty(iconEntries.get(i).getIcon()))
							bottomRightItems.add(iconEntries.get(i).getIcon());
						break;
				}

			}
		}
		setTopLeftItems(topLeftItems);
		setTopRightItems(topRightItems);
		setBottomLeftItems(bottomLeftItems);
		setBottomRightItems(bottomRightItems);

	}

	/**
	 * Field initializers run before the constructor body, so these lists already exist when the
	 * loop adds to them.
	 */
	ArrayList<String> topLeftItems = new ArrayList<>();
	ArrayList<String> topRightItems = new ArrayList<>();
	ArrayList<String> bottomLeftItems = new ArrayList<>();
	ArrayList<String> bottomRightItems = new ArrayList<>();

	/**
	 * Getters return the live lists, not copies, so a caller's changes show up in this object.
	 */
	public ArrayList<String> getBottomLeftItems() {
		return bottomLeftItems;
	}

	public ArrayList<String> getBottomRightItems() {
		return bottomRightItems;
	}

	public ArrayList<String> getTopLeftItems() {
		return topLeftItems;
	}

	public ArrayList<String> getTopRightItems() {
		return topRightItems;
	}

	public void setBottomLeftItems(ArrayList<String> bottomLeftItems) {
		this.bottomLeftItems = bottomLeftItems;
	}

	public void setBottomRightItems(ArrayList<String> bottomRightItems) {
		this.bottomRightItems = bottomRightItems;
	}

	public void setTopLeftItems(ArrayList<String> topLeftItems) {
		this.topLeftItems = topLeftItems;
	}

	public void setTopRightItems(ArrayList<String> topRightItems) {
		this.topRightItems = topRightItems;
	}
}
