/*
 * Holds the app's server addresses as string constants: three base paths on one host, and a set of
 * endpoint URLs, each built by appending a ".do" path to SERVER. Because every value is a static
 * final String built only from literals and other such constants, Java treats each one as a
 * compile-time constant and copies it into the classes that use it. Those classes must be
 * recompiled after any edit here, or they keep the old URL.
 */
package com.pellara.xdxm.constant;

public class URLUtil {
	/**
	 * 正式
	 */
	public static final String SERVER = "https://203.0.113.10/PellaRaApp/";
	/**
	 * VIDEO and PIC are built from their own literals rather than from SERVER, so a change to
	 * SERVER's host leaves these two unchanged.
	 */
	public static final String VIDEO = "https://203.0.113.10/File/videos/";
	public static final String PIC = "https://203.0.113.10/File/coursehead/";

	/**
	 * Each endpoint below is SERVER plus a path, so editing SERVER moves all of them together; for
	 * example, User_Login resolves to SERVER followed by "login.do".
	 */
	public static final String User_Login = SERVER + "login.do";
	public static final String User_Register = SERVER + "rst.do";
	public static final String User_Forgetr = SERVER + "updatepwd.do";
	public static final String User_Upload_Pic = SERVER + "sc.do";

	public static final String User_Audit = SERVER + "thstate.do";
	public static final String User_Personal = SERVER + "th.do";
	public static final String User_Teaching_Plan = SERVER + "jihua.do";
	/**
	 * User_Family and User_Courses hold the same URL, but each spells out the path separately, so
	 * changing one leaves the other unchanged.
	 */
	public static final String User_Family = SERVER + "jiedan.do";
	public static final String User_Courses = SERVER + "jiedan.do";
	public static final String User_Teacher = SERVER + "fengcai.do";
	public static final String User_Shou_Ye = SERVER + "thbanner.do";

	public static final String User_Teaching = SERVER + "jiaoxue.do";
	public static final String User_Student = SERVER + "kebiao.do";
	public static final String User_Teaching_Area = SERVER + "shoukequ.do";
	public static final String User_Newly_Course = SERVER + "subject.do";
	public static final String User_Newly_Course_Two = SERVER + "grade.do";

	public static final String User_Set = SERVER + "return.do";
	public static final String User_Money = SERVER + "qianbao.do";
	public static final String User_Up_Data = SERVER + "version.do";
	public static final String User_Payment = SERVER + "newadd.do";
	public static final String User_My_Fragment = SERVER + "gethead.do";
	public static final String User_My_Share = SERVER + "fx.do";
	/**
	 * The split across two lines changes nothing; the value is still SERVER followed by
	 * "gaifk.do".
	 */
	public static final String User_Teaching_Individual = SERVER
			+ "gaifk.do";
	public static final String User_Teaching_Area_Save = SERVER + "quyuadd.do";
	public static final String User_Service = SERVER + "head.do";
	public static final String User_Student_Information = SERVER + "sdinfo.do";
	public static final String User_Student_Information_Off = SERVER + "off.do";

	public static final String User_Event_New_List = SERVER + "teacher_invite.do";//通知消息
	public static final String User_Student_Information_Apply = SERVER + "signup.do";//立即报名
	public static final String User_Service_Agreement = SERVER + "useragree.do";//服务协议
	public static final String User_Personal_Get = SERVER + "xlinfo.do";//个人资料

	public static final String User_GiveLessons = SERVER + "thgtime.do";
	public static final String User_IfsUpVideo = SERVER + "judgevideo.do";
	public static final String User_GetUpVideo = SERVER + "getvideo.do";
	public static final String User_UpVideoServicee = SERVER + "getxieyi.do";

	public static final String User_Wallet_Details = SERVER + "mingxi.do";

	public static final String User_Payment_Two = SERVER + "getmoney.do";//我的钱包提现服务条款
	public static final String User_WithdrawDepositMoney = SERVER + "tixian.do";//提现申请
	public static final String User_Message = SERVER + "pushrecord.do";//消息推送
	public static final String User_First_Welcome = SERVER + "yindao.do";//引导页

	public static final String User_Course_Scheduling = SERVER + "paike.do";//课程排版
	public static final String User_Course_Scheduling_Add = SERVER + "rowpk.do";//课程排版页面添加课程

	/**
	 * Like the other endpoints, this is only a URL; the request parameters sent to it are set
	 * wherever it is used.
	 */
	public static final String User_Student_Delete = SERVER + "dtpk.do";

	public static final String User_MyOrder = SERVER + "numord.do";

	public static final String User_Acquire = SERVER + "datashow.do";


	/**
	 * Built the same way as the rest, by appending a path to SERVER.
	 */
	public static final String User_Courses_Out = SERVER + "deletenew.do";


}
