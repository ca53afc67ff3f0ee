package android.cluster;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.PlatformUtil;

import com.evvotix.lib.platformadapter.supplierconfigsdk.common.ICluster;
import com.evvotix.lib.platformadapter.supplierconfigsdk.data.MediaBundle;

public class ClusterManager {
	private static final String TAG = "ClusterManager";
	private static ClusterManager sInstance = null;
	private ICluster mService;

	/**
	 * Only the Context from the first call is used, because later calls get the existing instance
	 * back and their Context is ignored. The lock is taken on every call.
	 */
	public static ClusterManager getInstance(Context context) {
		synchronized (ClusterManager.class) {
			if (sInstance == null) {
				sInstance = new ClusterManager(context);
			}
		}
		return sInstance;
	}

	private ClusterManager(Context context) {
		// The service is looked up only once, when the singleton is created. If it is null here,
		// it stays null for the life of the process, and every sendCommand call is only logged and
		// then ignored.
		mService = PlatformUtil.getInstance(context).getClusterService();
		if (mService == null) {
			Log.e(TAG, "getClusterService NULL!!!");
		}

	}

	/**
	 * 
	 * @param commandId : Cmd
	 * @param state : State
	 */
	public final void sendCommand(int commandId, int state) {
		Log.i(TAG, "sendCommand : " + commandId + " state : " + state);
		if (mService != null) {
			try {
				// Play status goes through a separate service method from the Bundle-based
				// overload. A RemoteException is only printed, so the command is lost and the
				// caller is not told.
				mService.sendPlayStatusCommand(commandId, state);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 
	 * @param commandId: Cmd
	 * @param data: Key
	 */
	public final void sendCommand(int commandId, Bundle data) {
		Log.i(TAG, "sendCommand : " + commandId);
		if (mService != null) {
			try {
				// As with the int overload, a RemoteException is printed and not rethrown.
				mService.sendCommand(commandId, convertBundle(commandId, data));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Turns the caller's Bundle into the MediaBundle the service accepts. Only media command ids
	 * have a mapping, and each one reads its values under the constants in Key.
	 */
	private MediaBundle convertBundle(int commandId, Bundle data) {
		Log.i(TAG, "convertBundle : " + commandId);
		// A null Bundle gives a null MediaBundle, and that null is passed straight on to the
		// service. An empty MediaBundle is built only for non-null input.
		if (data == null) {
			return null;
		}
		MediaBundle bundle = new MediaBundle();
		switch (commandId) {
			case Cmd.ACU_MEDIA_NAME:
				String title = data.getString(Key.MEDIA_NAME);
				Log.i(TAG, "convertBundle mediaName : " + title);
				bundle.setTitle(title);
				break;
			// This reads MEDIA_ALBUM_PATH, not MEDIA_ALBUM_URI, so a bundle carrying only
			// "albumUri" sends a null album.
			case Cmd.ACU_MEDIA_ALBUM:
				String mediaAlbumPath = data.getString(Key.MEDIA_ALBUM_PATH);
				bundle.setAlbum(mediaAlbumPath);
				Log.i(TAG, "convertBundle albumPath : " + mediaAlbumPath);
				break;
			// A time update carries both the total and the current position, and each is split
			// into hour, minute and second. A missing key reads as 0, so a bundle with only
			// "curMinute"=1 and "curSecond"=10 is sent as total 0:0:0 and current 0:1:10.
			case Cmd.ACU_MEDIA_TIME:
				int totalHour = data.getInt(Key.CLUSTER_TOTAL_HOUR);
				int totalMinute = data.getInt(Key.CLUSTER_TOTAL_MINUTE);
				int totalSecond = data.getInt(Key.CLUSTER_TOTAL_SECOND);
				bundle.setTotalHour(totalHour);
				bundle.setTotalMinute(totalMinute);
				bundle.setTotalSecond(totalSecond);
				Log.i(TAG, "convertBundle total : " + totalHour + ":" + totalMinute + ":" + totalSecond);
				int hour = data.getInt(Key.CLUSTER_CUR_HOUR);
				int minute = data.getInt(Key.CLUSTER_CUR_MINUTE);
				int second = data.getInt(Key.CLUSTER_CUR_SECOND);
				bundle.setCurHour(hour);
				bundle.setCurMinute(minute);
				bundle.setCurSecond(second);
				Log.i(TAG, "convertBundle current : " + hour + ":" + minute + ":" + second);
				break;
			case Cmd.ACU_MEDIA_APP_NAME:
				String appName = data.getString(Key.MEDIA_APP_NAME);
				bundle.setAppName(appName);
				Log.i(TAG, "convertBundle appName : " + appName);
				break;

		}
		// Any other command id falls through the switch and returns an empty, non-null
		// MediaBundle, so the contents of the caller's Bundle are dropped and nothing is reported.
		return bundle;
	}

	/**
	 * These are plain int codes, and the same number is reused across groups. The command id sent
	 * with a value decides which group it belongs to.
	 */
	public static final class State {
		/**
		 * USB State
		 * */
		public final static int USB_DISCONNECT = 1;

		/**
		 * The USB, CarLife and BT connection groups all use 1/2/3 for
		 * disconnected/connecting/connected. A value means nothing until it is paired with its
		 * command id.
		 */
		public final static int USB_CONNECTING = 2;

		public final static int USB_CONNECTED = 3;
		/**
		 * CARLIFE State
		 * */
		public final static int CARLIFE_DISCONNECT = 1;

		public final static int CARLIFE_CONNECTING = 2;

		public final static int CARLIFE_CONNECTED = 3;
		/**
		 * BT State
		 * */
		public final static int BT_DISCONNECT = 1;

		public final static int BT_CONNECTING = 2;

		public final static int BT_CONNECTED = 3;
		/**
		 * BT PHONE STATE
		 * */

		public final static int BT_PHONE_NOT_ACTIVE = 0;

		public final static int BT_PHONE_INCOMING = 1;

		public final static int BT_PHONE_DIALING = 2;

		public final static int BT_PHONE_CALL = 3;

		public final static int BT_PHONE_END = 4;

		public final static int BT_PHONE_MISS_CALL = 5;
		/**
		 * TIME MODE
		 * */
		public final static int TIME_MODE_24 = 1;

		public final static int TIME_MODE_12 = 2;
		/**
		 * ebcall mode
		 * */
		public final static int EBCALL_NOT_ACTIVE = 0;

		/**
		 * There is no EBCALL state with value 1. The values jump from 0 to 2.
		 */
		public final static int EBCALL_CALL = 2;

		public final static int EBCALL_TALKING = 3;

		public final static int EBCALL_END = 4;
		/**
		 * PHONE TYPE
		 * */
		public final static int PHONE_TYPE_NONE = 0;

		public final static int PHONE_TYPE_BT = 1;

		public final static int PHONE_TYPE_ECALL = 2;

		public final static int PHONE_TYPE_BCALL = 3;
		/**
		 * language
		 * */
		public final static int LANGUAGE_NOT_USED = 0;

		public final static int LANGUAGE_CHN = 1;
		public final static int LANGUAGE_ENG = 2;
		public final static int LANGUAGE_RUSS = 3;
		public final static int LANGUAGE_ARABIC = 4;
		/**
		 * NAVI UNIT
		 * */
		public final static int NAVI_UNIT_METER = 1;

		public final static int NAVI_UNIT_KILO = 2;

		public final static int NAVI_UNIT_MILE = 3;
		/**
		 * NAVI ALTITUDE DIRECTION
		 * */
		public final static int NAVI_BELOW_SEA_LEVEL = 0;

		public final static int NAVI_ABOVE_SEA_LEVEL = 1;
		/**
		 * NAVI SIGNAL
		 * */
		public final static int NAVI_NO_SIGNAL = 0;

		public final static int NAVI_HAVE_SIGNAL = 1;
		/**
		 * These repeat the values of NAVI_UNIT_METER, NAVI_UNIT_KILO and NAVI_UNIT_MILE.
		 */
		public final static int NAVI_METER = 1;

		public final static int NAVI_KILOMETER = 2;

		public final static int NAVI_MILE = 3;
		/**
		 * NAVI STATE
		 * */
		public final static int NAVI_STATE_NOT = 0;

		public final static int NAVI_STATE_PLANNING = 1;

		public final static int NAVI_STATE_START = 2;

		public final static int NAVI_STATE_NAVIGATING = 3;

		public final static int NAVI_STATE_OVER = 4;
		/** audio source type
		 * Power off	0
		 * Radio CD	1
		 * Radio SD	5
		 * Radio FM	11
		 * Radio AM	15
		 * Radio MW	19
		 * Radio LW	20
		 * USB: 2
		 * Media: iPod	3
		 * Media: AUX	4
		 * Media: Phone	7
		 * Bluetooth: media	6
		 * CarPlay 21
		 * CarLife 22
		 * Online music 23
		 * Online radio 24
		 *
		 * */

		public final static int AUDIO_SOURCE_OFF = 0;
		public final static int AUDIO_SOURCE_CD = 1;
		public final static int AUDIO_SOURCE_USB = 2;
		public final static int AUDIO_SOURCE_IPOD = 3;
		public final static int AUDIO_SOURCE_AUX = 4;
		public final static int AUDIO_SOURCE_SD = 5;
		public final static int AUDIO_SOURCE_BT_MUSIC = 6;
		public final static int AUDIO_SOURCE_PHONE = 7;
		public final static int AUDIO_SOURCE_G_LINK = 10;
		public final static int AUDIO_SOURCE_FM = 11;
		public final static int AUDIO_SOURCE_AM = 15;
		public final static int AUDIO_SOURCE_OIRT = 18;
		public final static int AUDIO_SOURCE_MW = 19;
		public final static int AUDIO_SOURCE_LW = 20;
		public final static int AUDIO_SOURCE_CARPLAY = 21;
		public final static int AUDIO_SOURCE_CARLIFE = 22;
		public final static int AUDIO_SOURCE_OL_MUSIC = 23;
		public final static int AUDIO_SOURCE_OL_RADIO = 24;

		/**
		 * RADIO TYPE
		 * */
		public final static int RADIO_TYPE_AM = 15;

		/**
		 * The radio type values are the same numbers as AUDIO_SOURCE_FM (11) and AUDIO_SOURCE_AM
		 * (15).
		 */
		public final static int RADIO_TYPE_FM = 11;

		/**
		 * RADIO SCAN MODE
		 * */
		public final static int RADIO_SCAN_MODE_NORMAL = 0;

		public final static int RADIO_SCAN_MODE_AST = 2;

		public final static int RADIO_SCAN_MODE_SCAN = 3;
		/**
		 * DISPLAY		NAVI = 0x01, MEDIA = 0x05, PHONE = 0x06, PHONE_LINK = 0x07, NAVI_WARNING = 0x08
		 * */
		public final static int DISPLAY_NAVI = 1;
		public final static int DISPLAY_MEDIA = 5;
		public final static int DISPLAY_PHONE = 6;
		public final static int DISPLAY_PHONE_LINK = 7;
		public final static int DISPLAY_NAVI_WARNING = 8;

		/** DRIVE MODE */
		public final static int DRIVE_MODE_NORMAL = 1;
		public final static int DRIVE_MODE_ECO = 2;
		public final static int DRIVE_MODE_SPORT = 3;

		/** THEME */
		public final static int THEME_CLASSIC = 1;
		public final static int THEME_TECHNOLOGY = 2;


		/** DISPLAY TYPE*/
		public final static int CLUSTER_TYPE_7_INCH = 1;
		public final static int CLUSTER_TYPE_10_INCH = 2;
		public final static int CLUSTER_TYPE_12_3_INCH = 3;


		/** Key type*/
		public final static int KEY_EVENT_UP = 1;
		public final static int KEY_EVENT_DOWN = 2;
		public final static int KEY_EVENT_LEFT = 3;
		public final static int KEY_EVENT_RIGHT = 4;
		public final static int KEY_EVENT_OK = 5;

		/** ICM state*/
		public final static int STATE_NOT_READY = 0;
		public final static int STATE_READY = 1;

		/**
		 * media play state STOP
		 * pause ,STOP以及需要显示默认音频图标的转态皆由ACU发送STOP
		 * 给ICM
		 */
		public final static int MEDAI_STATE_STOP = 0;
		/**
		 * PAUSE has the same value as STOP, so the cluster cannot tell a pause from a stop. The
		 * comment above says the ACU sends STOP for both.
		 */
		public final static int MEDAI_STATE_PAUSE = 0;
		public final static int MEDAI_STATE_START = 1;



	}

	/**
	 * Each command id is a group base plus a minor index. The bases are ACU 0, media 0x64 (100),
	 * radio 0xC8 (200), BT 0x12C (300), navi 0x190 (400), set 0x1F4 (500) and ICM 0x3E8 (1000).
	 * For example, ACU_RADIO_SCAN_MODE = 200 + 3 = 203.
	 */
	public final static class Cmd {
		/**
		 * ACU settings, minor types:
		 * 1: ACU_STATE_RECOVERY_RESPONSE, answer to ICM_STATE_RECOVERY_REQUEST
		 * 2: ACU_CARLIFE_STATE State: 1 表示断开; 2 正在连接; 3 表示连接
		 * 3: ACU_USB_STATE State: 1 表示断开; 2 正在连接; 3 表示连接
		 * 4: ACU_AUDIO_SOURCE
		 * 5: ACU_DISPLAY_REQUEST 0x01: NAVI, 0x05: MEDIA, 0x06: PHONE,
		 * 0x07: PHONE_LINK, 0x08: NAVI_WARNING
		 * 6: ACU_CLUSTER_VIEW_READY 仪表准备好状态
		 * 7: ACU_SYSTEM_READY
		 * 8: ACU_APP_MEDIA_READY 0: 退出, 1: 准备好
		 * 9: ACU_APP_NAVI_READY 0: 退出, 1: 准备好
		 * 10: ACU_APP_PHONE_READY 0: 退出, 1: 准备好
		 * 11: ACU_ICM_SYNC_DISPLAY
		 * 12: ACU_ICM_SYNC_DRIVE_MODE
		 */
		private final static int ACU = 0;

		/**
		 * The ACU group has no base offset, so these ids are the bare minor numbers 1 to 12.
		 */
		public final static int ACU_STATE_RECOVERY_RESPONSE = 0x01;

		public final static int ACU_CARLIFE_STATE = 0x02;

		public final static int ACU_USB_STATE = 0x03;

		public final static int ACU_AUDIO_SOURCE = 0x04;

		public final static int ACU_DISPLAY_REQUEST = 0x05;

		public final static int ACU_CLUSTER_VIEW_READY = 0x06;

		public final static int ACU_SYSTEM_READY = 0x07;

		public final static int ACU_APP_MEDIA_READY = 0x08;

		public final static int ACU_APP_NAVI_READY = 0x09;

		public final static int ACU_APP_PHONE_READY = 0x0a;

		public final static int ACU_ICM_SYNC_DISPLAY = 0x0b;

		public final static int ACU_ICM_SYNC_DRIVE_MODE = 0x0c;

		/**
		 * background music, minor types:
		 * 0x65: ACU_MEDIA_NAME String: name of media
		 * 0x66: ACU_MEDIA_TIME, displayed as XX:XX:XX
		 * 0x67: ACU_MEDIA_STATE
		 * 0x68: ACU_MEDIA_ALBUM
		 * 0x69: ACU_MEDIA_APP_NAME
		 */
		private final static int ACU_MEDIA = 0x64;

		// name of media background(String)
		public final static int ACU_MEDIA_NAME = 0x65;

		// media time
		public final static int ACU_MEDIA_TIME = 0x66;

		// media state
		public final static int ACU_MEDIA_STATE = 0x67;

		// album path
		public final static int ACU_MEDIA_ALBUM = 0x68;

		// media app name
		public final static int ACU_MEDIA_APP_NAME = 0x69;

		/**
		 * radio, minor types:
		 * 0xC9: ACU_RADIO_TYPE int 11: FM 15: AM
		 * 0xCA: ACU_RADIO_FREQUENCY
		 * 0xCB: ACU_RADIO_SCAN_MODE int 0: NORMAL 2: AST 3: SCAN
		 */
		private final static int ACU_RADIO = 0xC8;

		// type of radio fm or am
		public final static int ACU_RADIO_TYPE = 0xC9;

		// frequency
		public final static int ACU_RADIO_FREQUENCY = 0xCA;

		// radio scan mode
		public final static int ACU_RADIO_SCAN_MODE = 0xCB;

		/**
		 * BT, minor types:
		 * 0x12D: ACU_BT_CONNECT_STATE
		 * 0x12E: ACU_BT_CALL_STATE int: BT_PHONE_NOT_ACTIVE = 0;
		 * BT_PHONE_INCOMING = 1; BT_PHONE_DIALING = 2; BT_PHONE_CALL = 3;
		 * BT_PHONE_END = 4; BT_PHONE_MISS_CALL = 5;
		 */
		private final static int ACU_BT = 0x12C;

		// connect state
		public final static int ACU_BT_CONNECT_STATE = 0x12d;

		// call state
		public final static int ACU_BT_CALL_STATE = 0x12e;

		// call log
		public final static int ACU_BT_CALL_LOG = 0x12f;

		// 电话名字
		public final static int ACU_BT_CALL_NAME = 0x130;

		// call number
		public final static int ACU_BT_CALL_NUMBER = 0x132;

		// call time
		public final static int ACU_BT_CALL_TIME = 0x133;

		// call info
		public final static int ACU_BT_CALL_INFO = 0x134;

		/** Navi information */
		private final static int ACU_NAVI = 0x190;

		// Altitude
		public final static int ACU_NAVI_ALTITUDE = 0x191;

		// Altitude level
		public final static int ACU_NAVI_SEA_LEVEL = 0x192;

		// gps signal
		public final static int ACU_NAVI_GPS_SIGNAL = 0x193;

		// Azimuth
		public final static int ACU_NAVI_AZIMUTH = 0x194;

		// Total distance
		public final static int ACU_NAVI_TOTAL_DISTANCE = 0x195;

		// Unit
		public final static int ACU_NAVI_UNIT = 0x196;

		// Position
		public final static int ACU_NAVI_POSITION = 0x197;

		// Navi state
		public final static int ACU_NAVI_STATE = 0x198;

		// Next turn
		public final static int ACU_NAVI_TBT = 0x199;

		public final static int ACU_NAVI_RC = 0x19a;

		public final static int ACU_NAVI_WS = 0x19b;

		// Total time
		public final static int ACU_NAVI_TOTAL_TIME = 0x19c;

		// current route the distance to the next bend
		public final static int ACU_NAVI_ROUTE_DISTANCE_REMAIN = 0x19d;

		// Travel distance
		public final static int ACU_NAVI_ROUTE_PROGRESS = 0x19e;

		// total route distance
		public final static int ACU_NAVI_ROUTE_DISTANCE = 0x19f;

		// total route time
		public final static int ACU_NAVI_ROUTE_REMAIN = 0x1a0;

		// unit
		public final static int ACU_NAVI_ROUTE_UNIT = 0x1a1;

		// 当前道路名
		public final static int ACU_NAVI_CUR_ROAD = 0x1a2;

		public final static int ACU_NAVI_NEXT_ROAD = 0x1a3;

		public final static int ACU_NAVI_SPEED_LIMIT = 0x1a4;

		/** SET
		 * 0x1F5: ACU_SET_LANGUAGE
		 * 0x1F6: ACU_SET_TIME
		 * 0x1F7: ACU_SET_TIME_MODE int 表示12小时/24小时
		 * 0x1F8: ACU_SET_SPEED_WARNING
		 */
		private final static int ACU_SET = 0x1f4;

		// language
		public final static int ACU_SET_LANGUAGE = 0x1f5;

		// time
		public final static int ACU_SET_TIME = 0x1f6;

		// time 12/24
		public final static int ACU_SET_TIME_MODE = 0x1f7;

		// speed warning
		public final static int ACU_SET_SPEED_WARNING = 0x1f8;

		/**
		 * These ids are 601 and 602. No base constant for this range is declared in this class.
		 */
		public final static int ACU_EBCALL = 0x259;

		public final static int ACU_PHONE_TYPE = 0x25a;

		/**
		 * ICM settings, minor types:
		 * 1: ICM_STATE_RECOVERY_REQUEST, answered by ACU_STATE_RECOVERY_RESPONSE
		 * 2: ICM_DISPLAY
		 * 3: ICM_DRIVE_MODE State: 1: 普通模式; 2 eco模式; 3 sport模式
		 * 4: ICM_CLUSTER_TYPE 0x01: 7 inch, 0x02: 10 inch, 0x03: 12.3 inch
		 * 5: ICM_KEY_EVENT 0x01: UP, 0x02: DOWN, 0x03: LEFT, 0x04: RIGHT, 0x05: OK
		 * 6: ICM_THEME 0x01: CLASSIC经典主题, 0x02: TECHNOLOGY科技主题
		 */
		private final static int ICM = 0x3e8;

		/**
		 * ICM ids start at 1000, and ICM_STATE_RECOVERY_REQUEST (1001) is answered by
		 * ACU_STATE_RECOVERY_RESPONSE (1).
		 */
		public final static int ICM_STATE_RECOVERY_REQUEST = 0x3e9;

		public final static int ICM_DISPLAY = 0x3ea;

		public final static int ICM_DRIVE_MODE = 0x3eb;

		public final static int ICM_CLUSTER_TYPE = 0x3ec;

		public final static int ICM_KEY_EVENT = 0x3ed;

		public final static int ICM_THEME = 0x3ee;
	}

	/**
	 * These are Bundle key strings. convertBundle reads MEDIA_NAME, MEDIA_ALBUM_PATH,
	 * MEDIA_APP_NAME and the six CLUSTER_CUR_ and CLUSTER_TOTAL_ time keys.
	 */
	public final static class Key {
		// sender
		public final static String CLUSTER_SENDER = "sender";

		// command
		public final static String CLUSTER_COMMADN_ID = "commandId";

		// state
		public final static String CLUSTER_STATE = "state";

		// int
		public final static String CLUSTER_INTEGER = "integer";

		// time
		public final static String CLUSTER_HOUR = "hour";

		public final static String CLUSTER_MINUTE = "minute";

		public final static String CLUSTER_SECOND = "second";

		// current time
		public final static String CLUSTER_CUR_HOUR = "curHour";

		public final static String CLUSTER_CUR_MINUTE = "curMinute";

		public final static String CLUSTER_CUR_SECOND = "curSecond";

		// total time
		public final static String CLUSTER_TOTAL_HOUR = "totalHour";

		public final static String CLUSTER_TOTAL_MINUTE = "totalMinute";

		public final static String CLUSTER_TOTAL_SECOND = "totalSecond";

		// time mode
		public final static String CLUSTER_TIME_MODE = "timeMode";

		public final static String NAVI_LONGITUDE = "longitude";

		public final static String NAVI_LATITUDE = "latitude";

		public final static String NAVI_ALTITUDE = "altitude";

		public final static String NAVI_DISTANCE = "distance";

		public final static String NAVI_AZIMUTH = "azimuth";

		public final static String NAVI_ROAD_NAME = "roadName";

		// radio type
		public final static String RADIO_TYPE = "radioType";

		// radio frequency
		public final static String RADIO_FREQ = "radioFreq";

		// media name
		public final static String MEDIA_NAME = "mediaName";

		// media current time
		public final static String MEDIA_CUR_TIME = "curTime";

		// media total time
		public final static String MEDIA_TOTAL_TIME = "totalTime";

		// album uri
		public final static String MEDIA_ALBUM_URI = "albumUri";

		public final static String MEDIA_ALBUM_PATH = "albumPath";

		public final static String MEDIA_APP_NAME = "mediaAppName";


		public final static String BT_CALL_NAME = "callName";

		public final static String BT_CALL_NUM = "callNum";

		public final static String BT_CALL_STATE = "callState";

		public final static String BT_CALL_LOG = "callLog";

		public final static String EBCALL_TYPE = "ebcallType";

	}
}
