/*
 * Application subclass that adds nothing to the platform's Application.
 */
package jp.solvotec.base.tools;

import android.app.Application;

public class OpenFeintTool extends Application {

}
