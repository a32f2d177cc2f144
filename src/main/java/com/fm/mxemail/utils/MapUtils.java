/*
 * Offers route navigation to a destination through installed map apps, and fills sender ids into
 * socket message maps. initCarDialog builds a bottom dialog from R.layout.dialog_maps. It makes
 * one option visible per map package that isAvilible finds installed, and wires each option to
 * launch a route URI built from the destination name and coordinates. If none of the three
 * packages is installed, it shows a toast instead. The private constructor throws, so the class is
 * never instantiated.
 */
package com.fm.mxemail.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fm.mxemail.R;
import com.fm.mxemail.app.App;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapUtils {

    private MapUtils() throws InstantiationException {
        throw new InstantiationException("This class is not for instantiation");
    }

    public static void initCarDialog(Context context, String endName, String lat, String lng) {

        final Dialog dialog = new Dialog(context, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        // Together with the full-width layout set below, this anchors the dialog as a sheet along
        // the screen bottom.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.share_animation);
        @SuppressLint({"InflateParams", "LocalSuppress"})
        View view = View.inflate(context, R.layout.dialog_maps, null);
        //腾讯地图
        TextView tv_tengxun = view.findViewById(R.id.tv_tengxun);
        //百度地图
        TextView tv_baidu = view.findViewById(R.id.tv_baidu);
        //高德地图
        TextView tv_gaode = view.findViewById(R.id.tv_gaode);
        //取消
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        //腾讯地图
        Intent t_map = new Intent();
        // The action and category are set once here; the tv_tengxun listener only adds the data
        // URI before starting it.
        t_map.setAction(android.content.Intent.ACTION_VIEW);
        t_map.addCategory(Intent.CATEGORY_DEFAULT);
        // An option is only switched to VISIBLE here when its package is found; each check rescans
        // the whole installed-package list.
        if (isAvilible(context, "com.baidu.BaiduMap")) {
            tv_baidu.setVisibility(View.VISIBLE);
        }
        if (isAvilible(context, "com.autonavi.minimap")) {
            tv_gaode.setVisibility(View.VISIBLE);
        }
        if (isAvilible(context, "com.tencent.map")) {
            tv_tengxun.setVisibility(View.VISIBLE);
        }

        tv_baidu.setOnClickListener(view1 -> {
            //百度地图
            Intent intent0 = new Intent();
            // Unlike the other two options, a failure to start this activity is caught and
            // printed, and the dialog then stays open.
            try {
                //算路，根据起终点名称
                intent0.setData(Uri.parse("baidumap://map/direction?destination=name:" + endName + "|latlng:" + lat + "," + lng + "&coord_type=wgs84&src=com.fumamxapp"));
                //启动
                context.startActivity(intent0);
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The coordinates and endName are concatenated into the query as given, with no encoding
        // step.
        tv_gaode.setOnClickListener(view12 -> {
            //高德地图
            Uri uri1 = Uri.parse("amapuri://route/plan/?dlat=" + lat + "&dlon=" + lng + "&dname=" + endName + "&dev=0&t=0");
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
            context.startActivity(intent1);
            dialog.dismiss();
        });

        tv_tengxun.setOnClickListener(view13 -> {
            //腾讯地图
            Uri uri2 = Uri.parse("qqmap://map/routeplan?type=bus&to=" + endName + "&tocoord=" + lat + "," + lng);
            t_map.setData(uri2);
            context.startActivity(t_map);
            dialog.dismiss();
        });
        tv_cancel.setOnClickListener(view14 -> dialog.dismiss());
        // The three lookups are repeated here. With none installed, the dialog is never shown, so
        // none of the listeners above can fire.
        if (!isAvilible(context, "com.tencent.map") && !isAvilible(context, "com.baidu.BaiduMap") && !isAvilible(context, "com.autonavi.minimap")) {
            ToastUtil.showToast("手机没有地图软件，请安装后重试！");
        } else {
            // MATCH_PARENT width with WRAP_CONTENT height makes the sheet span the screen at its
            // content's height.
            window.setContentView(view, new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
        }
    }

    /**
     * Adds the signed-in sender (company id "cid" and account id "ctId") to a message map sent
     * over the socket. Keys already in the map are kept.
     */
    public static void addMapToObj(Map<String, String> maps) {
        // Returns without change when the map or the app config is null. Because containsKey is
        // tested, a caller-supplied cid or ctId, even one mapped to null, is not overwritten.
        if (maps == null || App.getConfig() == null) {
            return;
        }
        if (!maps.containsKey("cid")) {
            maps.put("cid", String.valueOf(App.getConfig().getCid()));
        }
        if (!maps.containsKey("ctId")) {
            maps.put("ctId", String.valueOf(App.getConfig().getCtId()));
        }
    }

    /**
     * 判断是否安装目标应用
     *
     * @param context
     * @param packageName 目标应用安装后的包名
     * @return 是否已安装目标应用
     */
    private static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，压入packageNames中
        if (packageInfos != null) {
            // Copies every package name from getInstalledPackages(0), then tests membership. A
            // null list gives an empty name list and so false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }
}
