package jp.solvotec.base.view.enums;

/** 画面の上下左右 */
public enum SideType {
	/** top */
	TOP,
	/** bottom */
	BOTTOM,
	/** left */
	LEFT,
	/** right */
	RIGHT;
}
