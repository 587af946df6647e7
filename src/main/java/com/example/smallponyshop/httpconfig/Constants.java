/*
 * Holds app-wide settings as mostly non-final static fields: server addresses, encoding and MIME
 * type strings, status codes, paging and image sizes, request and result codes, timing values and
 * two runtime permission lists.
 */
package com.example.smallponyshop.httpconfig;

import android.Manifest;

public class Constants {
	 /**
	  * Not final, so code elsewhere can reassign it at runtime and every later reader sees the new
	  * value.
	  */
	 public static String IP= "https://shop.example/";
	 public static final String encoding = "utf-8";
	 public static final String mimeType = "text/html";
	  public static final String agreement = "mobile/user/gonggaoleibie/cat_id/";
	public static String IP1 = "https://shop.example/web/index/article?title=";
	 public static String IP2 = "https://shop.example/uploads/";
	public static String TAG = "mobile";
	public static int selectMax = 5;
	public static String APP_ID = "YOUR_WECHAT_APP_ID";

	public static int QUALITY = 65;
	public static int REFRESH_TIME = 500;

	/**
	 * FAIL and ACCOUNT_NOT are both 2, so a status compared with either one matches the same
	 * number.
	 */
	public static int FAIL = 2;
	public static int ITEM_CACH_SIZE = 15;
	/**
	 * GsonResponseBodyConverter returns data only when the response code equals this value; since
	 * the field is not final, reassigning it changes that check everywhere.
	 */
	public static int SUCCESS = 1;
	public static int RELOGIN = 3;
	public static int TIME = 800;
	public static int ACCOUNT_NOT = 2;
	public static int PageSize = 10;
	public static int HIGHT = 800;
	public static int WEIGHT = 480;
	public static int HIGHT1 =330;
	public static int WEIGHT1 = 630;
	public static String File = "/mobile_img";
	public static String File1 = "mobile_img";
	/**
	 * These three are final, unlike RESULT_CODE and RESULT_CODE1 below. Note that REQUEST_CODE2
	 * and RESULT_CODE share the value 3.
	 */
	public static final int REQUEST_CODE = 1;
	public static final int REQUEST_CODE1 = 2;
	public static final int REQUEST_CODE2 = 3;
	public static int RESULT_CODE = 3;
	public static int RESULT_CODE1 = 4;
	public static int INTERVAL_TIME = 1000;
	public static int TOTAL_TIME = 60000;
    public static int IMAGE_HIGHT = 470;
    public static int IMAGE_WEIGHT = 320;
	public static  String SIGN_SECRET_KEY = "YOUR_SIGN_SECRET_KEY";
	/**
	 * The wider permission set: camera and external storage access added to the same two location
	 * permissions that needPermissions1 holds on its own.
	 */
	public static String[] needPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
	public static String[] needPermissions1 = {
			Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
	};
}
