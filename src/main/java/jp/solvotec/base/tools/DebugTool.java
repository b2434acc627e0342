package jp.solvotec.base.tools;

public class DebugTool {
	
	// TODO デバッグするときはtrueにする.
	private static boolean isDebug = true;

	/**
	 * デバックログを出力します
	 * @param log
	 */
	public static void log(Class clazz , Object log){
		// Output goes to System.out, and only while isDebug is true.
		if(isDebug){
			System.out.println("Debug log ["+clazz.getSimpleName()+"] "+ log);
		}
	}

	/**
	 * @return the isDebug
	 */
	public static boolean isDebug() {
		return isDebug;
	}
}
