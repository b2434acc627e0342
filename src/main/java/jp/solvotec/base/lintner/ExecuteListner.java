/*
 * Runs one action and reports success as a boolean.
 */
package jp.solvotec.base.lintner;

/*
 * ある処理を実行するためのリスナです.
 * もし実行が失敗したりだめだった場合はfalseを返すなりしてください
 */
public interface ExecuteListner{
	public boolean executeBoolean();
}
