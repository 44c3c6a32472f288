/*
 * Shared constants for the launcher bridge. They cover the mini page address used to place the
 * patch directory, the numeric codes sent back to JS in updateZip messages, the log tag, and the
 * evtName strings matched on incoming JS messages and written into outgoing ones.
 */
package org.egret.launcher.platform;

public class PfDefine {
    //*****************游戏小窗口网址****************
    public static final String miniUrl = "https://game-cdn.example/sgh5/formal/mling/mini/index.html";
    
    /**
     * These codes travel as the code field of updateZip messages. patchDownSize carries a chunk
     * byte count as params, and decompressSuccess carries the patch version.
     */
    public static final int netDisconnect = 0;
    public static final int patchSizeErr = 1;
    public static final int patchCountErr = 2;
    public static final int patchDownSize = 3;
    public static final int patchMiss = 4;
    public static final int patchException = 5;
    public static final int startDecompress = 6;
    public static final int decompressFile = 7;
    public static final int decompressSuccess = 8;
    public static final int updateSuccess = 9;

    public static final String LogTitle = "sanguo";
    //*****************事件类型****************
    public static final String LoginType = "login";
    /**
     * SwitchType is the request coming from JS. OutSwitchType is what goes to JS when the SDK
     * itself reports an account switch.
     */
    public static final String SwitchType = "switchAccount";
    public static final String OutSwitchType = "outSwitch";
    public static final String PayType = "pay";
    public static final String CreateType = "createRole";
    public static final String SubmitType = "submitRoleInfo";
    public static final String LogoutType = "logout";
    public static final String HomeBackType = "homeBack";
    public static final String QuitType = "quit";
    public static final String GameQuitType = "gameQuit";
    public static final String ActiveDeviceType = "activeDevice";
    public static final String DeviceInfoType = "deviceInfo";
    public static final String UpdateZipType = "updateZip";

}
