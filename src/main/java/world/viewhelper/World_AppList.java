/*
 * Holds one promoted app's package, title and icon path, set once in the constructor and only read
 * back through the getters.
 */
package world.viewhelper;

/**
 * One promoted app of the start screen's grid.
 */
public class World_AppList {

	private String packgeName;
	private String title;
	private String imgPath;

	public World_AppList(String packgeName, String title, String imgPath) {
		this.packgeName = packgeName;
		this.title = title;
		this.imgPath = imgPath;
	}

	public String getPackgeName() {
		return packgeName;
	}

	public String getTitle() {
		return title;
	}

	public String getImgPath() {
		return imgPath;
	}
}
