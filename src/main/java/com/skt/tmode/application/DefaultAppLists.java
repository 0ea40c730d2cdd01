package com.skt.tmode.application;

public class DefaultAppLists {
	
	

	//AlmeroApps
	public  String[] almeroPackageNames = {
		"com.almero.app.multitasking",
		"com.android.phone",
		"com.almero.app.mms.skt",
		"com.almero.app.neonsignwidget",
		"com.almero.app.widgetmemo",
		"com.almero.app.widgetworld",
		"com.almero.app.widgetcalendar",
		"com.almero.app.widgetdict",
		"com.almero.app.skyweatherwidget",
		"com.almero.app.bookmarkwidget",
		"com.almero.app.clockwidget",
		"com.almero.app.photoframe",
		"com.almero.app.widgetphotoframe",
		"com.almero.app.skyrankwidget",
		"com.almero.app.skyfriendswidget",
		"com.almero.app.skyrankwidget",
		"com.almero.app.bluetooth",
		"com.android.systemui", 
		"com.almero.apps.voip",
		"com.almero.app.skycarmode",
		"com.almero.carmode",
		"com.almero.app.WifiDirectSetting",
		"com.almero.app.sns.facebook",
		"com.almero.app.sns.twitter",
		"com.almero.app.sns.me2day",
		"com.almero.app.lbs.platform",
		"com.skt.network.wificm.OA00091307",
		"com.android.deskclock",
		"com.almero.app.clock",
		"com.almero.app.skysettings",
		"com.android.settings",
		"com.almero.apps.skysettings.slot",
		"com.almero.apps.tservice",
		"com.almero.app.skysettings.simplemode",
		"com.android.contacts",
		"com.almero.app.vt",
		"com.almero.app.callsettings",		
		"com.almero.weather",
		"com.almero.app.camerawidget",
		"com.almero.app.miracast", 
		"com.qualcomm.wfd.service.miracast", 
		"com.almero.app.displaypicker",
		"com.android.wallpaper.livepicker",
		"com.almero.wallpaperchooser",
		"com.skt.tmode"
	};

	//Built-in apps
	public String[] builtinActivityClassNames = {
			"com.lge.tservice.TService", //T 설정
			"com.lge.clock.DefaultAlarmClockActivity", //시계
			"com.lge.sizechangable.weather.activities.WeatherActivity_Default",  //날씨
			"com.android.calendar.AllInOneActivity", //캘린더
			"com.android.browser.BrowserActivity",  //브라우저
			"com.lge.tdmb.TdmbStartActivity", //tdmb
			"com.lge.camera.CameraApp", //카메라
			"com.android.gallery3d.app.Gallery", //갤러리
			"com.google.android.youtube.app.honeycomb.Shell$HomeActivity", //youtube
			"com.google.android.maps.MapsActivity", //지도
			"teamDoppelGanger.SmarterSubway.InitApp", //지하철 노선도
			"com.socialnmobile.hd.flashlight.Flashlight", //손전등 
			"com.lge.voicerecorder.VoiceRecorder", //녹음기 
			"com.lge.app.richnote.RichNoteList", //richnote
			"com.lge.videoplayer.list.VideoPlayerActivity", //비디오
			"com.lge.music.MusicBrowserActivity", //음악
			"com.android.calculator2.Calculator",  //계산기
			"com.diotek.diodict3.phone.DioAuthActivity",		//사전
			"com.schunid.realnetworks.tstore.Act_Intro",
			"com.lge.safetycare.ui.GuideActivity"
	};

	//Store관련 App 들
	public String[] storeActivityNames = {
			"com.skt.skaf.A000Z00040.A000Z00040",
			"com.android.vending.AssetBrowserActivity", //play 스토어
			"com.skt.skaf.OA00197241.Main",
			"com.skt.android.ltepack.LTEPackIntroActivity"
	};


	//SKT 속성중 실행형 App 들
	public String[] allActivityClassNames = {
			"com.lge.tservice.TService",  //T 설정
			"com.lge.appbox.client.AppBoxClient",//app 박스
			"com.spritemobile.backup.layout.SpriteBackup", //데이터 백업
			"com.android.providers.downloads.ui.DownloadList",  //다운로드
			"com.lge.filemanager.view.LaunchActivity",  //파일매니저
			"com.lg.apps.centerapp.CenterAppActivity", //LG app center
			"com.rsupport.rs.activity.lgecom.rsupport.rs.activity.edit.IntroActivity",//리모트 pc 리모트
			"com.lge.helpcenter.HelpCenter",  //LG Help
			"com.android.contacts.activities.DialtactsActivity", //번호 입력화면
			"com.android.contacts.activities.PeopleActivity", //주소록
			"com.android.mms.ui.ConversationList", //메세지
			"com.android.contacts.DialtactsRecentCallsEntryActivity",//최근 통화기록
			"com.android.browser.BrowserActivity",  //브라우저
			"com.google.android.apps.plus.phone.ConversationListActivity", //Google Plus
			"com.google.android.maps.driveabout.app.DestinationActivity",//길안내
			"com.google.android.maps.PlacesActivity", //내 위치
			"com.google.android.googlequicksearchbox.VoiceSearchActivity",  //음성검색
			"com.google.android.maps.MapsActivity", //지도
			"com.google.android.talk.SigningInActivity", //토크
			"com.google.android.apps.chrome.Main",//크롬
			"com.google.android.gm.ConversationListActivityGmail",  //Gmail
			"com.google.android.googlequicksearchbox.SearchActivity",  //구글 검색
			"com.google.android.apps.plus.phone.HomeActivity",  //구글플러스
			"com.google.android.youtube.videos.EntryPoint",  //Google  Play Movie & TV
			"com.google.android.apps.books.app.BooksActivity",  //Play북스
			"com.android.vending.AssetBrowserActivity", //play 스토어
			"com.google.android.youtube.app.honeycomb.Shell$HomeActivity", //youtube
			"com.elevenst.intro.Intro",  //11번가
			"kr.co.madsmart.gureum.ui.Gureum", //구름점수
			"com.nate.android.portalmini.Portal", //네이트
			"com.nate.android.nateon.uc.NateOnUCIntroActivity",//네이트 (UC)
			"com.skt.skaf.a000as00tm.activity.IntroActivity",//미니홈피 보기
			"Com.sktelecom.minit.IntroActivity", //모임내역
			"com.skplanet.commerce.TshopnwalletActivity", //OKCashbag
			"com.skt.skaf.OA00026910.SmartWalletMain2", //skt 스마트월렛
			"com.skt.smartbill.ui.Ebill_S0000_IntroPage",//Ebill
			"com.omnitel.android.dmb.Intro",    //DMB
			"com.nate.android.cyworld.mycy.MyCyworldActivity",  //싸이월드
			"com.skt.skaf.OA00197241.Main", //버즈
			"com.skt.RInstallAgent.RInstallAgent",
			"com.skt.bsk.SplashScreen", 
			"com.sktelecom.pmdevice.home.PMDHome", //해결사
			"com.iloen.melon.MusicBrowserActivity", //Melon(s)
			"com.skp.android.paypin.Paypin",                        //페이핀
			"com.skplanet.nfc.smarttouch.page.shown.STIntroPage", // NFC Tag
			"com.tms.TMS_Splash", //TACo
			"com.skt.tbagplus.TcloudIntro", // T-cloud
			"com.skt.android.ltepack.LTEPackIntroActivity", //LTE 로밍 패키지 상품
			"com.skt.tmap.activity.TmapIntroActivity", //T map
			"com.skt.skaf.A000Z00040.A000Z00040", //T Store
			"com.android.gallery3d.app.Gallery", //갤러리
			"com.android.calculator2.Calculator",  //계산기
			"com.lge.sizechangable.weather.activities.WeatherActivity_Default",  //날씨
			"com.lge.ia.apps.iris.HelpGuideActivity",	//에어비젼
			"com.lge.Notebook.viewallnotes.RNote_AllNotesView", //리치노트
			"com.muvee.vea.activity.ProjectViewActivity", //무비메이커
			"com.lge.app.richnote.RichNoteList", //richnote
			"com.lge.lgfotaclient.AgreementProcedure", //앱 업데이트
			"com.lge.videoplayer.list.VideoPlayerActivity", //비디오
			"com.muvee.smhd30.activity.SMHD30MainEditActivity", //마이HD무비
			"com.android.settings.Settings",  //설정
			"com.lge.safetycare.ui.GuideActivity", //안전관리자
			"com.lge.clock.DefaultAlarmClockActivity", //시계
			"com.lge.voicerecorder.VoiceRecorder", //녹음기
			"com.lge.music.MusicBrowserActivity", //음악
			"com.lge.email.ui.setupwizard.Welcome", // 이메일
			"com.lge.lmk.activities.LmkMainActivity", //바이브레이션 메모리
			"com.diotek.diodict3.phone.DioAuthActivity",		//사전
			"com.lge.camera.CameraApp",                //카메라
			"com.android.calendar.AllInOneActivity", //캘린더
			"com.lge.task.activity.TaskListActivity", //태스크
			"com.ahnlab.msecurity2.main.V3MMainActivity", //Mobile 안심보안
			"com.skb.btvmobile.activity.MTVIntroActivity",      //Btv
			"com.lge.boottimeanalyzer.MainActivity", //부팅시간분석
			"com.lge.ckerrorreporterui.CKErrorSettingActivity",  //오류보고
			"com.kunointer.defensetechnica.optimusg.MainActivity", //MotionGuard
			"com.lge.systeminfo.SystemInfo", //단말기정보
			"com.infraware.polarisoffice4.OfficeHomeActivity", //오피스모음
			"com.lge.qremote.main.QRemoteMainActivity", //폰 리모트
			"com.lge.pa.activity.LocalListViewActivity", //재난방지서비스
			"com.lge.qshopping.activity.LaunchActivity",//QuickShopping
			"com.cardcam.scantrans.TransCam", //스텝비전
			"com.lge.smartshare.SmartShareBrowser", //SmartShare
			"com.lgworld.mobile.phone.ux.LGWorldIntroActivity", //LGWorld
			"com.lge.tdmb.TdmbStartActivity", //tdmb
			"com.rsupport.rs.activity.edit.IntroActivity",// 리모트 Pc리모트
			"com.google.android.gms.common.settings.GoogleSettingsActivity",
			"com.skt.tmode.TmodeMainActivity"
	};


}
