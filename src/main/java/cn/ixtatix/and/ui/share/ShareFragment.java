/*
 * Builds the share screen and holds the content that gets shared. onCreate initializes ShareSDK
 * and fills the share URL, title, text and image. onCreateView inflates the layout and wires all
 * seven buttons to a single ShareClickListener. That listener reads the package-private share
 * fields directly, so their names and types are shared with it.
 */
package cn.ixtatix.and.ui.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.ixtatix.and.R;
import cn.ixtatix.and.network.ApiService;
import cn.sharesdk.framework.ShareSDK;

public class ShareFragment extends Fragment {
    private Button wechatButton;
    private Button wechatMomentsButton;
    private Button weiboButton;
    private Button qzoneButton;

    String shareUrl;
    String shareTitle;
    String shareText;
    Bitmap shareImage;
    View.OnClickListener clickListener;

    /**
     * One listener instance is built with the fragment and reused for every button.
     */
    public ShareFragment() {
        clickListener = new ShareClickListener(this);
    }

    private void initShareContent() {
        // initialize share url
        shareUrl = ApiService.getDownloadUrl();

        // The title and text are fixed strings, not resources, so they do not follow the device
        // language.
        shareTitle = "好机构尽在优学堂";
        shareText = "报培训班，就用优学堂。万家机构等你检阅，赶紧下载哦！";

        // The bitmap is decoded on each onCreate; only the WeChat and WeChat Moments shares use
        // it.
        shareImage = BitmapFactory.decodeResource(getResources(), R.drawable.icon_newsone);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        // The back button is hidden but keeps its layout space.
        view.findViewById(R.id.button_back_action).setVisibility(View.INVISIBLE);
        ((TextView) view.findViewById(R.id.text_title))
                .setText(getString(R.string.title_share_main));

        Button newsButton = (Button)view.findViewById(R.id.button_newsone);
        Button organizationButton = (Button) view.findViewById(R.id.button_organization);
        Button courseButton = (Button) view.findViewById(R.id.button_course);
        newsButton.setOnClickListener(this.clickListener);
        organizationButton.setOnClickListener(this.clickListener);
        courseButton.setOnClickListener(this.clickListener);

        wechatButton = (Button) view.findViewById(R.id.button_wechat);
        wechatButton.setOnClickListener(this.clickListener);
        wechatMomentsButton = (Button) view.findViewById(R.id.button_wechat_moments);
        wechatMomentsButton.setOnClickListener(this.clickListener);
        weiboButton = (Button) view.findViewById(R.id.button_weibo);
        weiboButton.setOnClickListener(this.clickListener);
        qzoneButton = (Button) view.findViewById(R.id.button_qzone);
        qzoneButton.setOnClickListener(this.clickListener);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so the SDK is initialized and the share fields are
        // set before any button is wired, and so before ShareClickListener can call getPlatform.
        ShareSDK.initSDK(getActivity());
        initShareContent();
    }
}
