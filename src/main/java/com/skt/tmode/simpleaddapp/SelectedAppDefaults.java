/*
 * Fills the private "SelectedPackageInfo" preferences with default labels, package names and
 * activity names for the Square slots 1 and 3 and the Circle slots 0 to 4. Each block writes only
 * when its check key reads back as the "strNull" fallback, so values already stored are kept and a
 * second run changes nothing. setDefaultAppNames writes the Select_ApplicationName and Basic keys
 * and then calls setDefaultPackageNames, which writes the Select_PackageName and
 * Select_ActiviyName keys and, for some slots, the label again. The adapters in this package read
 * Select_ActiviyName plus a suffix from the same file to mark the chosen row.
 */
package com.skt.tmode.simpleaddapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <PRE>
 * SelectedAppDefaults
 * 
 * 설정창에 default 어플리케이션명/패키지명을 설정하기 위한 클래스.
 * </PRE>
 * 
 */
public class SelectedAppDefaults {
	
	/**
	 * Used only to open the preferences file, so the constructor must run with a valid context
	 * before either setter is called.
	 */
	Context context;

	// 생성자
	public SelectedAppDefaults(Context ctx) {
		context = ctx;
	}
	
	// defulat 어플리케이션명 설정
	public void setDefaultAppNames() {
		// Each check passes "strNull" as the fallback, so a missing key takes the write branch. A
		// key that holds any other value is left alone, and a stored value that is literally
		// "strNull" is handled as if it were missing.
		SharedPreferences mPreferences = context.getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE);
		// The same editor is reused for every block. Each commit writes, synchronously, only the
		// puts staged in that block, because earlier blocks have already been committed.
		SharedPreferences.Editor mEditor = mPreferences.edit();
		
		if (mPreferences.getString("Select_ApplicationNameSquareState1", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameSquareState1", "전화부");
			mEditor.commit();
		}
		if (mPreferences.getString("Select_ApplicationNameSquareState3", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameSquareState3", "카메라");
			mEditor.commit();
		}
				
		
		if (mPreferences.getString("Select_ApplicationNameCircleState1", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameCircleState1", "메시지");
			mEditor.commit();
		}
		if (mPreferences.getString("Select_ApplicationNameCircleState2", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameCircleState2", "DMB");
			mEditor.commit();
		}
		if (mPreferences.getString("Select_ApplicationNameCircleState3", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameCircleState3", "갤러리");
			mEditor.commit();
		}
		if (mPreferences.getString("Select_ApplicationNameCircleState4", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameCircleState4", "알람/시계");
			mEditor.commit();
		}
		if (mPreferences.getString("Select_ApplicationNameCircleState0", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameCircleState0", "인터넷");
			mEditor.commit();
		}
		
		// Each Basic block checks only the BasicAppName key and writes the matching
		// BasicActivityName key with it. A store that already has the name but lacks the activity
		// key therefore stays without it.
		if (mPreferences.getString("BasicAppNameSquareState1", "strNull").equals("strNull")) {
			mEditor.putString("BasicAppNameSquareState1", "전화부");
			mEditor.putString("BasicActivityNameSquareState1", "com.android.contacts.activities.PeopleActivity");
			mEditor.commit();
		}
		if (mPreferences.getString("BasicAppNameSquareState3", "strNull").equals("strNull")) {
			mEditor.putString("BasicAppNameSquareState3", "카메라");
			mEditor.putString("BasicActivityNameSquareState3", "com.almero.app.vegacamera.Camera");
			mEditor.commit();
		}
		
		
		if (mPreferences.getString("BasicAppNameCircleState1", "strNull").equals("strNull")) {
			mEditor.putString("BasicAppNameCircleState1", "메시지");
			mEditor.putString("BasicActivityNameCircleState1", "com.almero.app.mms.ui.EntryActivity");
			mEditor.commit();
		}
		if (mPreferences.getString("BasicAppNameCircleState2", "strNull").equals("strNull")) {
			mEditor.putString("BasicAppNameCircleState2", "DMB");
			mEditor.putString("BasicActivityNameCircleState2", "com.almero.app.tdmb.DMBPlayer");
			mEditor.commit();
		}
		if (mPreferences.getString("BasicAppNameCircleState3", "strNull").equals("strNull")) {
			mEditor.putString("BasicAppNameCircleState3", "갤러리");
			mEditor.putString("BasicActivityNameCircleState3", "com.android.gallery3d.app.Gallery");
			mEditor.commit();
		}
		if (mPreferences.getString("BasicAppNameCircleState4", "strNull").equals("strNull")) {
			mEditor.putString("BasicAppNameCircleState4", "알람/시계");
			mEditor.putString("BasicActivityNameCircleState4", "com.almero.app.clock.ClockLauncher");
			mEditor.commit();
		}
		if (mPreferences.getString("BasicAppNameCircleState0", "strNull").equals("strNull")) {
			mEditor.putString("BasicAppNameCircleState0", "인터넷");
			mEditor.putString("BasicActivityNameCircleState0", "com.android.browser.BrowserActivity");
			mEditor.commit();
		}
		
		// This call comes after the label defaults, so its label writes win on a fresh store. For
		// example, Square slot 1 first gets 전화부 and then ends with 주소록.
		setDefaultPackageNames();
	}
	
	// default 패키지명 설정
	public void setDefaultPackageNames() {
		// Opens the same file again. The earlier commits have already run, so any reads here see
		// the values the first method wrote.
		SharedPreferences mPreferences = context.getSharedPreferences("SelectedPackageInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor mEditor = mPreferences.edit();
		
		// Each block checks only the package key. When that key is missing, the package and
		// activity keys are written together, and the label is written too for Square 1 and 3 and
		// Circle 0, 2 and 3.
		if (mPreferences.getString("Select_PackageNameSquareState1", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameSquareState1", "주소록");
			mEditor.putString("Select_PackageNameSquareState1", "com.android.contacts");
			mEditor.putString("Select_ActiviyNameSquareState1", "com.android.contacts.activities.PeopleActivity");
			mEditor.commit();
		}
		if (mPreferences.getString("Select_PackageNameSquareState3", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameSquareState3", "카메라");
			mEditor.putString("Select_PackageNameSquareState3", "com.almero.app.vegacamera");
			mEditor.putString("Select_ActiviyNameSquareState3", "com.almero.app.vegacamera.Camera");
			mEditor.commit();
		}
		
		// Circle slot 1 writes no label here, so its label comes only from setDefaultAppNames.
		if (mPreferences.getString("Select_PackageNameCircleState1", "strNull").equals("strNull")) {
			mEditor.putString("Select_PackageNameCircleState1", "com.almero.app.mms");
			mEditor.putString("Select_ActiviyNameCircleState1", "com.almero.app.mms.ui.EntryActivity");
			mEditor.commit();
		}
		if (mPreferences.getString("Select_PackageNameCircleState2", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameCircleState2", "DMB");
			mEditor.putString("Select_PackageNameCircleState2", "com.almero.app.tdmb");
			mEditor.putString("Select_ActiviyNameCircleState2", "com.almero.app.tdmb.DMBPlayer");
			mEditor.commit();
		}
		if (mPreferences.getString("Select_PackageNameCircleState3", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameCircleState3", "갤러리");
			mEditor.putString("Select_PackageNameCircleState3", "com.android.gallery3d");
			mEditor.putString("Select_ActiviyNameCircleState3", "com.android.gallery3d.app.Gallery");
			mEditor.commit();
		}
		// Circle slot 4 also writes no label here, so it keeps whatever label the first method set
		// or found.
		if (mPreferences.getString("Select_PackageNameCircleState4", "strNull").equals("strNull")) {
			mEditor.putString("Select_PackageNameCircleState4", "com.android.deskclock");
			mEditor.putString("Select_ActiviyNameCircleState4", "com.almero.app.clock.ClockLauncher");
			mEditor.commit();
		}
		if (mPreferences.getString("Select_PackageNameCircleState0", "strNull").equals("strNull")) {
			mEditor.putString("Select_ApplicationNameCircleState0", "인터넷");
			mEditor.putString("Select_PackageNameCircleState0", "com.android.browser");
			mEditor.putString("Select_ActiviyNameCircleState0", "com.android.browser.BrowserActivity");
			mEditor.commit();
		}
	}

}
