/*
 * The two kinds of car movement, STRAIT and ROUND.
 */
package jp.solvotec.marksCars.viewWrapper.enums;

public enum CarMoveType {
	STRAIT,
	ROUND,
	;
}
