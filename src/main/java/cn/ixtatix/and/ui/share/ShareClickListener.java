/*
 * Handles every button on the share screen. Three buttons open other activities, and four build
 * ShareSDK parameters from the fragment's share fields and share through one platform. The
 * fragment must have run onCreate, which initializes ShareSDK and fills those fields, before any
 * click arrives. Only the WeChat Moments and Weibo shares attach a result listener, so only those
 * two report the outcome with a toast.
 */
package cn.ixtatix.and.ui.share;

import android.content.Intent;
import android.view.View;

import cn.ixtatix.and.R;
import cn.ixtatix.and.network.ApiService;
import cn.ixtatix.and.ui.course.CourseActivity;
import cn.ixtatix.and.ui.news.NewsMainActivity;
import cn.ixtatix.and.ui.organization.OrganizationActivity;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

class ShareClickListener implements View.OnClickListener {
    final ShareFragment fragment;

    ShareClickListener(ShareFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * No action listener is set on this platform here, so this share shows no toast for success,
     * failure or cancel.
     */
    private void shareToWechat() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(fragment.shareTitle);
        sp.setText(fragment.shareText);
        sp.setUrl(fragment.shareUrl);
        // WeChat and WeChat Moments get the bitmap decoded by the fragment, while Weibo and QZone
        // get a remote icon URL instead.
        sp.setImageData(fragment.shareImage);
        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.share(sp);
    }

    private void shareToWechatMoments() {
        WechatMoments.ShareParams wm = new WechatMoments.ShareParams();
        wm.setTitle(fragment.shareTitle);
        wm.setText(fragment.shareText);
        wm.setUrl(fragment.shareUrl);
        wm.setImageData(fragment.shareImage);
        wm.setShareType(Platform.SHARE_WEBPAGE);

        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        // A new listener is set on the platform before every share, replacing whatever listener it
        // held before.
        wechatMoments.setPlatformActionListener(new WechatShareListener(this));
        wechatMoments.share(wm);
    }

    private void shareToWeibo() {
        SinaWeibo.ShareParams wb = new SinaWeibo.ShareParams();
        wb.setTitle(fragment.shareTitle);
        // The link is appended straight to the text with no separator, since no separate URL field
        // is set for Weibo.
        wb.setText(fragment.shareText + fragment.shareUrl);
        wb.setImageUrl(ApiService.getShareIconUrl());
        wb.setShareType(Platform.SHARE_WEBPAGE);

        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new WeiboShareListener(this));
        weibo.share(wb);
    }

    private void shareToQZone() {
        QZone.ShareParams qz = new QZone.ShareParams();
        qz.setTitle(fragment.shareTitle);
        qz.setTitleUrl(fragment.shareUrl); // 分享连接
        qz.setText(fragment.shareText);
        // The site name is a fixed string, and the site URL below reuses the download link.
        qz.setSite("优学堂");
        qz.setSiteUrl(fragment.shareUrl);
        qz.setImageUrl(ApiService.getShareIconUrl());
        qz.setShareType(Platform.SHARE_WEBPAGE);

        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.share(qz);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id; any other id falls to default and does nothing.
        switch (v.getId()) {
            case R.id.button_newsone:
                fragment.startActivity(new Intent(fragment.getActivity(), NewsMainActivity.class));
                break;
            case R.id.button_organization:
                fragment.startActivity(new Intent(fragment.getActivity(), OrganizationActivity.class));
                break;
            case R.id.button_course:
                fragment.startActivity(new Intent(fragment.getActivity(), CourseActivity.class));
                break;
            case R.id.button_wechat:
                shareToWechat();
                break;
            case R.id.button_wechat_moments:
                shareToWechatMoments();
                break;
            case R.id.button_weibo:
                shareToWeibo();
                break;
            case R.id.button_qzone:
                shareToQZone();
                break;
            default:
                break;
        }
    }
}
