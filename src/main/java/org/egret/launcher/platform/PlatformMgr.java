/*
 * Bridges the game's JS layer and the MelreDor SDK, and downloads and applies resource patches. JS
 * messages arrive as JSON strings at handleMessage, where evtName picks a handler that calls the
 * SDK on the UI thread. SDK callbacks registered in initSdk and the patch progress reports both
 * return to JS as JSON strings through MainActivity.sendMessageToJs. getInstance must run before
 * messages arrive, and initSdk before any handler runs, because handleMessage ignores everything
 * while no instance exists and every handler uses the stored activity. Patch work runs on its own
 * thread: downloadGameRes fetches or resumes each zip in listed order, then unzip extracts them in
 * that same order, reporting each step with PfDefine codes.
 */
package org.egret.launcher.platform;

import android.graphics.Bitmap;
import android.util.Log;

import com.melredor.MelreDorPay;
import com.melredor.MelreDorSDK;
import com.melredor.MelreDorUser;
import com.melredor.sdk.IScreenCapturerCallBack;
import com.melredor.sdk.MelreDorListener;
import com.melredor.sdk.MLInitResult;
import com.melredor.sdk.MLPayParams;
import com.melredor.sdk.MLPayResult;
import com.melredor.sdk.MLUserExtraData;
import com.melredor.sdk.verify.MelreDorToken;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.egret.launcher.sylib.DeviceInfo;
import org.egret.launcher.sysgml.MainActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlatformMgr {
    /**
     * Single shared instance, kept static so the static handleMessage can reach it.
     */
    private static PlatformMgr gPlatformMgr;
    /**
     * Activity stored by initSdk. It is used to post to the UI thread and to send messages to JS,
     * and stays null until initSdk runs.
     */
    private static MainActivity gContext;

    protected PlatformMgr() {
    }

    /**
     * Creates the instance on the first call only; later calls return the same object.
     */
    public static PlatformMgr getInstance() {
        if (gPlatformMgr == null) {
            gPlatformMgr = new PlatformMgr();
        }
        return gPlatformMgr;
    }

    /**
     * Messages must be JSON with an evtName string. Malformed JSON or a missing evtName is logged
     * in the catch below, and an evtName that matches no branch is ignored. Any call made before
     * getInstance is dropped silently.
     */
    public static void handleMessage(String message) {
        if (gPlatformMgr == null)
            return;
        try {
            Log.d(PfDefine.LogTitle, "handleMessage.................................... message:" + message);
            JSONObject jsonMsg = new JSONObject(message);
            String evtName = jsonMsg.getString("evtName");
            if (evtName.equals(PfDefine.LoginType)) {
                gPlatformMgr.login(jsonMsg);
            } else if (evtName.equals(PfDefine.PayType)) {
                gPlatformMgr.pay(jsonMsg);
            } else if (evtName.equals(PfDefine.LogoutType)) {
                gPlatformMgr.logout(jsonMsg);
            } else if (evtName.equals(PfDefine.QuitType)) {
                gPlatformMgr.quitGame(jsonMsg);
            } else if (evtName.equals(PfDefine.CreateType)) {
                gPlatformMgr.sendCreateRole(jsonMsg);
            } else if (evtName.equals(PfDefine.SubmitType)) {
                gPlatformMgr.submitRoleInfo(jsonMsg);
            } else if (evtName.equals(PfDefine.SwitchType)) {
                gPlatformMgr.switchAccount(jsonMsg);
            } else if (evtName.equals(PfDefine.GameQuitType)) {
                // gameQuit ends the process at once, bypassing the SDK exit flow that quit goes
                // through.
                android.os.Process.killProcess(android.os.Process.myPid());
            } else if (evtName.equals(PfDefine.ActiveDeviceType)) {
                gPlatformMgr.activeDevice();
            } else if (evtName.equals(PfDefine.DeviceInfoType)) {
                gPlatformMgr.sendDeviceInfo();
            } else if (evtName.equals(PfDefine.UpdateZipType)) {
                gPlatformMgr.startUpdate(jsonMsg);
            }


        } catch (JSONException ex) {
            Log.d(PfDefine.LogTitle, ex.getMessage());
            ex.printStackTrace();
        }
    }

    public void initSdk(final MainActivity context) {
        gContext = context;

        MelreDorSDK.getInstance().init(gContext);

        // Each callback that reports to JS posts to the UI thread before building its message, so
        // sendMessageToJs is called on the UI thread.
        MelreDorSDK.getInstance().setSDKListener(new MelreDorListener() {
            //登录回调
            @Override
            public void onAuthResult(MelreDorToken result) {
                gContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        
                            JSONObject loginMsg = new JSONObject();
                            try {
                                loginMsg.put("evtName", PfDefine.LoginType);
                                boolean isSuccess = false;
                                // Only a successful result adds token and channelId. A failed
                                // login still sends the login event, e.g.
                                // {"evtName":"login","isSuccess":false}.
                                if (result.isSuc()) {
                                    String token = result.getToken();
                                    loginMsg.put("token", token);
                                    loginMsg.put("channelId", "" + MelreDorSDK.getInstance().getCurrChannel());
                                    isSuccess = true;
                                }
                                loginMsg.put("isSuccess", isSuccess);

                                gContext.sendMessageToJs(loginMsg.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        
                    }
                });

            }

            //注销回调
            @Override
            public void onLogout() {

                gContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject logoutMsg = new JSONObject();
                        try {
                            logoutMsg.put("evtName", PfDefine.LogoutType);
                            gContext.sendMessageToJs(logoutMsg.toString());
                        } catch (JSONException e) {

                            e.printStackTrace();
                        }
                    }
                });
            }

            //切换账号回调
            @Override
            public void onSwitchAccount() {
                gContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject switchMsg = new JSONObject();
                        try {
                            switchMsg.put("evtName", PfDefine.OutSwitchType);
                            gContext.sendMessageToJs(switchMsg.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            //切换账号回调（带参数）
            @Override
            public void onSwitchAccount(Map map) {
                // The map is not read; this overload sends the same outSwitch message as the
                // overload without arguments.
                gContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        JSONObject switchMsg = new JSONObject();
                        try {
                            switchMsg.put("evtName", PfDefine.OutSwitchType);
                            gContext.sendMessageToJs(switchMsg.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            //支付回调
            @Override
            public void onPayResult(MLPayResult payResult) {
            }

            //屏幕截屏回调
            @Override
            public void onScreenCapturer(IScreenCapturerCallBack capturer) {
            }

            //截屏返回Bitmap回调
            @Override
            public Bitmap onBitmap() {
                return null;
            }

            //第三方数据透传
            @Override
            public void onCustomData(final String customData) {
            }

            //SDK初始化回调
            @Override
            public void onInitResult(MLInitResult initResult) {
            }

            // Every result is logged once with its message; codes other than 8 are logged a second
            // time.
            @Override
            public void onResult(final int code, final String msg) {
                gContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Log.d("MelreDorSDK", "onResult:" + msg);
                        // code 8 只记录一次日志
                        if (code != 8) {
                            Log.d("MelreDorSDK", "default message:" + msg);
                        }
                    }
                });
            }
            
            @Override
            public void onLoginResult(Map extra) {
            }
        });
    }

   

    /**
     * The JSON argument is not read. login, logout and switchAccount only start the SDK flow, and
     * their results come back through the listener registered in initSdk.
     */
    private void login(JSONObject jsonObject) {
        gContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MelreDorUser.getInstance().login();
            }
        });
    }

    private void logout(JSONObject jsonObject) {

        gContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MelreDorUser.getInstance().logout();
            }
        });
    }

    /**
     * Fields are copied from the JS message with getString and getInt, which throw when a key is
     * missing. Buy count is fixed at 1 and currency at CNY. Price is read as an int, so a JSON
     * value of 6.5 becomes 6.
     */
    private void pay(JSONObject jsonObject) {
        final MLPayParams payData = new MLPayParams();
        try {
            payData.setProductId(jsonObject.getString("productId"));
            payData.setProductName(jsonObject.getString("productName"));
            payData.setProductDesc(jsonObject.getString("productDesc"));
            payData.setPrice(jsonObject.getInt("price"));
            payData.setBuyNum(1);
            payData.setServerId(jsonObject.getString("serverID"));
            payData.setServerName(jsonObject.getString("serverName"));
            payData.setRoleId(jsonObject.getString("roleID"));
            payData.setRoleName(jsonObject.getString("roleName"));
            payData.setRoleLevel(jsonObject.getInt("roleLevel"));
            payData.setVip(jsonObject.getString("vip"));
            payData.setCurrency("CNY");
            payData.setExtension(jsonObject.getString("extension"));
        } catch (JSONException e) {

            e.printStackTrace();
        }

        // payData is final so the UI-thread runnable can use it; the pay call receives the
        // activity as its context.
        gContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MelreDorPay.getInstance().pay(gContext, payData);
            }
        });
    }

    /**
     * When the SDK supports exit, it takes over the quit flow. Otherwise quit is echoed straight
     * back to JS so the game handles it itself.
     */
    private void quitGame(JSONObject jsonObject) {
        if(MelreDorUser.getInstance().isSupport("exit"))
        {
            gContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    MelreDorUser.getInstance().exit();
                }
            });
        }
        else
        {

            try {
                JSONObject quitMsg = new JSONObject();
                quitMsg.put("evtName", PfDefine.QuitType);
                gContext.sendMessageToJs(quitMsg.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sends the same device fields as activeDevice under a different evtName. It runs on the
     * caller's thread and is not posted to the UI thread.
     */
    private void sendDeviceInfo() {
        try {
            JSONObject infoMsg = new JSONObject();
            infoMsg.put("evtName", PfDefine.DeviceInfoType);
            infoMsg.put("deviceNum", DeviceInfo.getIMEI());
            infoMsg.put("deviceType", DeviceInfo.getModel());
            infoMsg.put("deviceOS", DeviceInfo.getVersion());
            infoMsg.put("telephoneNet", DeviceInfo.getTelephoneNet());
            infoMsg.put("connectWay", DeviceInfo.getInternetConnectionName());
            infoMsg.put("stageSize", DeviceInfo.getStageSize());
            infoMsg.put("ipAddress", DeviceInfo.getHostIpAddress());
            infoMsg.put("channelId", MelreDorSDK.getInstance().getCurrChannel());
            gContext.sendMessageToJs(infoMsg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void sendCreateRole(JSONObject jsonObject) {
    }

    private void switchAccount(JSONObject jsonObject) {
        gContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MelreDorUser.getInstance().switchLogin();

            }
        });

    }

    /**
     * Does nothing unless the SDK supports submitExtraData. JS keys are renamed for the SDK, e.g.
     * dataType becomes eventName and roleID becomes roleId. Every value is read with getString, so
     * numeric levels go through as text.
     */
    private void submitRoleInfo(JSONObject jsonObject) {
        if (MelreDorUser.getInstance().isSupport("submitExtraData")) {
            final MLUserExtraData exData = new MLUserExtraData();
            try {
                exData.setParam("eventName", jsonObject.getString("dataType"));
                exData.setParam("roleCTime", jsonObject.getString("roleCTime"));
                exData.setParam("roleId", jsonObject.getString("roleID"));
                exData.setParam("roleName", jsonObject.getString("roleName"));
                exData.setParam("roleLevel", jsonObject.getString("roleLevel"));
                exData.setParam("serverId", jsonObject.getString("serverID"));
                exData.setParam("serverName", jsonObject.getString("serverName"));
                exData.setParam("vipLevel", jsonObject.getString("vipLevel"));//vip等级
            } catch (JSONException e) {
                e.printStackTrace();
            }

            gContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MelreDorUser.getInstance().submitExtraData(exData);
                }
            });
        }
    }


    /**
     * The patch directory is the writable path plus the directory DeviceInfo derives from the mini
     * page address, and it is created if absent. A missing patchUrl or updateInfo is logged and
     * nothing is downloaded. Otherwise the work moves to a background thread and this method
     * returns at once.
     */
    private void startUpdate(JSONObject jsonMsg) {

        String filePath = DeviceInfo.getWritablePath() + DeviceInfo.getFileDirByUrl(PfDefine.miniUrl);
        File nowFileDir = new File(filePath);
        if (!nowFileDir.exists())
            nowFileDir.mkdirs();

        String patchUrl = "";
        JSONArray updateInfos = null;
        try {
            patchUrl = jsonMsg.getString("patchUrl");
            updateInfos = jsonMsg.getJSONArray("updateInfo");
            downloadGameRes(patchUrl, updateInfos, filePath);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Each updateInfo entry needs version, time and size. A missing key throws JSONException,
     * which ends the whole update with patchException.
     */
    private void downloadGameRes(final String patchUrl, final JSONArray update, final String patchDir) {

        Runnable networkTask = new Runnable() {

            @Override
            public void run() {
                long fileLength = 0;
                int patchSize = 0;
                int patchCount = -1;
                String patchFileUrl = "";
                JSONObject patchInfo = null;
                String version = "";
                String vsDate = "";
                HttpURLConnection urlConn = null;
                InputStream inStream = null;
                FileOutputStream outStream = null;
                int allTempLength = 0;
                try {

                    patchCount = update.length();
                    String[] unZipFileAry = new String[patchCount];
                    String[] unZipFileNames = new String[patchCount];

                    for (int i = 0; i < patchCount; i++) {

                        patchInfo = update.getJSONObject(i);
                        version = patchInfo.getString("version");
                        vsDate = patchInfo.getString("time");
                        patchSize = patchInfo.getInt("size");
                        // The local file is game<version>.zip inside patchDir. The check below
                        // throws into the patchException path for any version whose file resolves
                        // outside patchDir, such as one containing ../.
                        File file = new File(patchDir + "game" + version + ".zip");
                        // 补丁文件必须位于更新目录内
                        if (!isWithinDir(file, new File(patchDir + "game").getAbsoluteFile().getParentFile())) {
                            throw new IOException("Illegal patch version: " + version);
                        }
                        if (file.exists())
                            fileLength = file.length();
                        else
                            fileLength = 0;

                        // Resume rule, comparing the length on disk with size. Equal means the
                        // patch is complete: it is queued for unzip without a request. Larger
                        // means the file is bad: it is deleted and fetched whole. Smaller means
                        // only the rest is requested, using a Range header.
                        if (fileLength == patchSize)
                        {
                            unZipFileAry[i] = patchDir + "game" + version + ".zip";
                            unZipFileNames[i] = version;
                            continue;
                        }
                        else if (fileLength > patchSize) {
                            file.delete();
                            fileLength = 0;
                        }

                        // The remote path is built from the entry: version 12 with time t gives
                        // patchUrl + "12/t/patch-12.zip".
                        patchFileUrl = patchUrl + version + "/" + vsDate + "/patch-" + version + ".zip";


                        Log.d(PfDefine.LogTitle, "downing patch file Url = " + patchFileUrl);

                        URL url = new URL(patchFileUrl);
                        urlConn = (HttpURLConnection) url.openConnection();


                        if (fileLength != 0) {
                            urlConn.setRequestProperty("Range", "bytes=" + fileLength + "-");//从已下载的文件末尾继续写

                        }

                        // 200 and 206 are both accepted, and the body is appended to whatever is
                        // already on disk. Any other status aborts the whole update with
                        // netDisconnect and leaves earlier completed patch files in place for a
                        // later attempt.
                        if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK
                                || urlConn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {

                            inStream = urlConn.getInputStream();
                            outStream = new FileOutputStream(file, true);
                            int tempLength = 0;
                            byte[] b = new byte[4096];
                            allTempLength = 0;

                            while ((tempLength = inStream.read(b)) != -1) {
                                allTempLength += tempLength;
                                outStream.write(b, 0, tempLength);


                                //控制前端显示的进度条
                                sendUpdateMsg(PfDefine.patchDownSize, String.valueOf(tempLength));
                            }
                            Log.d(PfDefine.LogTitle, "patch downing readAllLength = " + allTempLength);
                            Log.d(PfDefine.LogTitle, "patch downing fileLength = " + fileLength);
                            Log.d(PfDefine.LogTitle, "patch downing patchSize = " + patchSize);
                            outStream.close();
                            // Streams and connection are nulled after closing so the finally block
                            // does not close them a second time.
                            outStream = null ;
                            inStream.close();
                            inStream = null ;
                            urlConn.disconnect();
                            urlConn = null;

                            // Bytes on disk before the request plus bytes just read must equal
                            // size. For size 1000 with 400 stored, a 206 reply of 600 bytes
                            // passes. A 200 reply of all 1000 bytes appended to those 400 gives
                            // 1400, so the file is deleted and patchSizeErr ends the update.
                            if (allTempLength + fileLength != patchSize) {

                                file.delete();
                                sendUpdateMsg(PfDefine.patchSizeErr, "");
                                return;
                            }
                            unZipFileAry[i] = patchDir + "game" + version + ".zip";
                            unZipFileNames[i] = version;

                        } else {
                            urlConn.disconnect();
                            urlConn = null;
                            sendUpdateMsg(PfDefine.netDisconnect, "");

                            return;
                        }


                    }


                    if (patchCount != unZipFileAry.length) {

                        sendUpdateMsg(PfDefine.patchCountErr, "");
                        return;
                    }


                    // Extraction starts only after every patch has been fetched or found complete,
                    // and it still runs on this background thread.
                    sendUpdateMsg(PfDefine.startDecompress, "");

                    unzip(unZipFileAry, unZipFileNames);

                } catch (Exception e) {
                    e.printStackTrace();
                    sendUpdateMsg(PfDefine.patchException, "");

                } finally {
                    try {
                        if (outStream != null)
                            outStream.close();
                        if (inStream != null)
                            inStream.close();
                        if (urlConn != null)
                            urlConn.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                        sendUpdateMsg(PfDefine.patchException, "");
                    }

                }
            }
        };

        Thread thread = new Thread(networkTask);
        thread.start();
    }


    /**
     * Compares canonical paths, so .. segments and symbolic links are resolved first. The
     * separator is appended so that a sibling sharing the prefix does not count: with dir /data/p,
     * a file /data/p2/game.zip fails because it does not start with /data/p/.
     */
    private static boolean isWithinDir(File file, File dir) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath += File.separator;
        }
        return file.getCanonicalPath().startsWith(dirPath);
    }


    /**
     * Called from the download thread, so it posts to the UI thread before sending. params holds a
     * chunk size for patchDownSize or a version for decompressSuccess; callers pass "" when there
     * is none.
     */
    private void sendUpdateMsg(final int code, final String version) {


        gContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                JSONObject updateZipMsg = new JSONObject();
                try {
                    updateZipMsg.put("evtName", PfDefine.UpdateZipType);
                    updateZipMsg.put("code", code);
                    if (version != "")
                        updateZipMsg.put("params", version);
                    gContext.sendMessageToJs(updateZipMsg.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Archives are extracted one after another, in the listed order, into the directory holding
     * each zip, overwriting existing files, so a later patch replaces files from an earlier one. A
     * missing zip stops with patchMiss. Any error stops with patchException and leaves the current
     * zip on disk. Only an archive extracted in full is deleted and reported as decompressSuccess
     * with its version, and updateSuccess follows the last one.
     */
    private void unzip(String[] zipFiles, String[] zipFileNames) {

		String rootPath = "";
        String zipFile = "" ;
        String filePath = "";
        String fileName = "";
        int BUFFER_SIZE = 4096;

        for (int f = 0; f < zipFiles.length; f++) {

            zipFile = zipFiles[f];
			
			
            File patchZip = new File(zipFile);
            if (!patchZip.exists()) {

                sendUpdateMsg(PfDefine.patchMiss, "");
                return;
            }

            rootPath = patchZip.getParent() + "/";

            ZipInputStream zipIn = null;
            FileInputStream fInputStream = null;

            try {
                fInputStream = new FileInputStream(patchZip);
                zipIn = new ZipInputStream(new BufferedInputStream(fInputStream));
                ZipEntry entry = null;
                byte[] buf = new byte[BUFFER_SIZE];


                while ((entry = zipIn.getNextEntry()) != null) {
                    try {
                        fileName = entry.getName();
						// Each entry's canonical path must lie under rootPath plus a separator, so
						// an entry named ../x fails and aborts the update through the catch below.
						filePath = rootPath + fileName;

                        // 条目必须位于解压目录内
                        if (!new File(filePath).getCanonicalPath()
                                .startsWith(new File(rootPath).getCanonicalPath() + File.separator)) {
                            throw new IOException("Illegal zip entry: " + fileName);
                        }
						
                        // 判断是 文件夹或是文件
                        if (fileName.endsWith("/")) {
                                File file = new File(filePath);
                                file.mkdirs();//N层目录这个方法全都创建
                        } else { // 写一个文件
                            File outFile = new File(filePath);
                            File parentDirectory = new File(outFile.getParent());
                            if (!parentDirectory.exists()) {
                                parentDirectory.mkdirs();
                            }
                            FileOutputStream fout = new FileOutputStream(outFile);
                            BufferedOutputStream buffer = new BufferedOutputStream(fout, BUFFER_SIZE);
                            int readcount = 0;
                            try {
                                while ((readcount = zipIn.read(buf, 0, BUFFER_SIZE)) != -1) {
                                    buffer.write(buf, 0, readcount);
                                }
                                buffer.flush();
                            } finally {
                                buffer.close();
                                fout.close();
                            }

                            // decompressFile is sent once per extracted file and not for
                            // directories, so the receiver can count files.
                            sendUpdateMsg(PfDefine.decompressFile, "");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        sendUpdateMsg(PfDefine.patchException, "");
                        return;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                sendUpdateMsg(PfDefine.patchException, "");
                return;

            } finally {
                try {
                    // Closing the ZipInputStream also closes the wrapped FileInputStream; the file
                    // stream is closed directly only when the zip stream was never created.
                    if (zipIn != null) zipIn.close();
                    else if (fInputStream != null) fInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            patchZip.delete();
            sendUpdateMsg(PfDefine.decompressSuccess, zipFileNames[f]);

        }
        sendUpdateMsg(PfDefine.updateSuccess, "");
    }


    /**
     * Same payload as sendDeviceInfo under evtName activeDevice. channelId goes out as a number
     * here, while the login message sends it as a string.
     */
    private void activeDevice() {
        try {
            JSONObject actMsg = new JSONObject();
            actMsg.put("evtName", PfDefine.ActiveDeviceType);
            actMsg.put("deviceNum", DeviceInfo.getIMEI());
            actMsg.put("deviceType", DeviceInfo.getModel());
            actMsg.put("deviceOS", DeviceInfo.getVersion());
            actMsg.put("telephoneNet", DeviceInfo.getTelephoneNet());
            actMsg.put("connectWay", DeviceInfo.getInternetConnectionName());
            actMsg.put("stageSize", DeviceInfo.getStageSize());
            actMsg.put("ipAddress", DeviceInfo.getHostIpAddress());
            actMsg.put("channelId", MelreDorSDK.getInstance().getCurrChannel());
            gContext.sendMessageToJs(actMsg.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
