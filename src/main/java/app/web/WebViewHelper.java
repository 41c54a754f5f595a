/*
 * Sets up WebViews that show HTML content, routes the links they open, and lets users tap page
 * images to open them in a photo viewer. The two setup methods apply the same settings and Chrome
 * client but route URLs differently. Each registers a JsImageBridge under the name "imagelistner".
 * After every page load, attachImageHooks runs a script through that bridge that empties the URL
 * list, records each img src and binds a click handler. The remaining static helpers wrap HTML for
 * display, reduce HTML to plain text, and read data from an Intent.
 */
package app.web;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentManager;

import com.lorranix.R;
import com.lorranix.module.activity.SimpleBrowserActivity;
import com.lorranix.module.dialog.PhotoDialog;
import com.lorranix.weights.LollipopFixedWebView;

import app.core.util.launch.ActivityLauncher;
import app.util.ClickDebouncer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 统一管理 WebView 初始化与 JS 交互。
 */
public class WebViewHelper {

    public static final String TAG_REGEX = "<[^>]+>";
    /**
     * Matches a whole script element with its body; [\s\S]*? spans newlines and stops at the first
     * closing tag, so each script block is removed on its own.
     */
    public static final String SCRIPT_REGEX = "<script[^>]*?>[\\s\\S]*?<\\/script>";
    public static final String STYLE_REGEX = "<style[^>]*?>[\\s\\S]*?<\\/style>";
    /**
     * The \s* alternative matches runs of any whitespace, spaces included, so stripTags joins
     * words together; the empty matches it also yields remove nothing.
     */
    public static final String WHITESPACE_REGEX = "\\s*|\t|\r|\n";

    public static void injectImageListener(WebView webView) {
        attachImageHooks(webView);
    }

    /**
     * OK grants the origin, Cancel or a back-press cancel denies it; the last argument false means
     * the answer is not kept for later requests.
     */
    public static void promptGeolocation(Context context, final String origin, final GeolocationPermissions.Callback callback) {
        try {
            new AlertDialog.Builder(context)
                    .setMessage("是否允许 " + origin + " 获取您的位置？")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
        } catch (Exception e) {
            // If building or showing the dialog throws, the request is denied at once rather than
            // left without an answer.
            callback.invoke(origin, false, false);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void setupDocumentWebView(Context context, FragmentManager fragmentManager, LollipopFixedWebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    // Uses the bundled drawable only when the platform gives no poster; the
                    // exception path falls back to the platform value, which may be null.
                    if (super.getDefaultVideoPoster() == null) {
                        return BitmapFactory.decodeResource(context.getResources(), R.drawable.core_icon_video_default_xc);
                    }
                    return super.getDefaultVideoPoster();
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                promptGeolocation(context, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs on every finished page, so the image list and click handlers are rebuilt
                // for each new document.
                injectImageListener(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WebView.HitTestResult hitTestResult = view.getHitTestResult();
                // Only a tap that the last hit test reports as a plain anchor link is sent to
                // SimpleBrowserActivity; other navigations use the scheme checks below.
                if (hitTestResult != null && hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    // 点击的链接按文件类型交给内置浏览页打开
                    if (url.endsWith(".pdf")) {
                        // The suffix checks are case-sensitive and see any query string: "a.PDF"
                        // or "a.pdf?x=1" fails the pdf test and goes to the share branch.
                        SimpleBrowserActivity.launch(context, "", url, SimpleBrowserActivity.JUMP_TYPE_PDF);
                    } else if (!url.endsWith(".doc") && !url.endsWith(".docx") && !url.endsWith(".xls")
                            && !url.endsWith(".xlsx") && !url.endsWith(".ppt") && !url.endsWith(".pptx")) {
                        // Any linked URL without one of the six Office suffixes opens with the
                        // share type; the Office ones are URL-encoded into the online viewer
                        // address.
                        SimpleBrowserActivity.launch(context, "", url, SimpleBrowserActivity.JUMP_TYPE_SHARE);
                    } else {
                        // Office 文档通过在线预览服务打开
                        SimpleBrowserActivity.launch(context, "", "https://view.officeapps.live.com/op/view.aspx?src=" + Uri.encode(url), SimpleBrowserActivity.JUMP_TYPE_OFFICE);
                    }
                } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // With no component set, the system resolves the view intent to any
                        // browsable handler of the scheme; if none exists the error is only
                        // printed.
                        intent.setComponent(null);
                        ActivityLauncher.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true in every branch means the WebView never navigates by itself; http
                // and https pages load only through the explicit loadUrl call.
                return true;
            }
        });
        // The name "imagelistner" must match the window.imagelistner calls in attachImageHooks, or
        // the injected script fails.
        webView.addJavascriptInterface(
                new JsImageBridge(context, fragmentManager, webView),
                "imagelistner"
        );
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public static void setupWebView(Context context, FragmentManager fragmentManager, LollipopFixedWebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public Bitmap getDefaultVideoPoster() {
                try {
                    if (super.getDefaultVideoPoster() == null) {
                        return BitmapFactory.decodeResource(context.getResources(), R.drawable.core_icon_video_default_xc);
                    }
                    return super.getDefaultVideoPoster();
                } catch (Exception e) {
                    return super.getDefaultVideoPoster();
                }
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                promptGeolocation(context, origin, callback);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectImageListener(view);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Lowercase http and https URLs reload in this same view; every other scheme, such
                // as tel: or mailto:, is handed to the system as a view intent.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    ActivityLauncher.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.addJavascriptInterface(
                new JsImageBridge(context, fragmentManager, webView),
                "imagelistner"
        );
    }

    public static void attachImageHooks(WebView webView) {
        // Clears the list before reading, so URLs from an earlier page are not carried over.
        // Images added to the page after this script runs are not recorded and get no handler.
        webView.loadUrl("javascript:(function(){" +
                "window.imagelistner.clearImageUrls(); " +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++) {" +
                "window.imagelistner.readImageUrl(objs[i].src);  objs[i].onclick=function()  {  window.imagelistner.openImage(this.src);  } }" +
                "})()");
    }

    public static void loadHtmlContent(LollipopFixedWebView webView, String content) {
        // A null base URL means relative links and images in the content have no base to resolve
        // against.
        webView.loadDataWithBaseURL(null, wrapHtml(content), "text/html", "UTF-8", null);
    }

    public static String wrapHtml(String content) {
        // The viewport fixes the scale at 1 and turns off zoom; the CSS caps images and divs at
        // the screen width. The content goes inside div.content so the .content rules apply to it.
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1,minimum-scale=1,maximum-scale=1,user-scalable=no\" />"
                + "<meta name=\"referrer\" content=\"never\"/>"
                + "<style>img{max-width: 100%; width:auto; height:auto;vertical-align: top;display:block;}</style>"
                + "<style>div{max-width: 100%; width:auto; height:auto;}</style>"
                + "<style>.content p,.content section,.content span{max-width: 100%; width:auto; height:auto;line-height:30px;margin:0px; padding:0px;}</style>"
                + "<style>.content img,.content video{width:100%;display:inline-block;height:auto;}</style>"
                + "</head><body><div class='content'>"
                + content
                + "</div></body></html>";
    }

    public static String toPlainText(String htmlContent) {
        // The &nbsp; entity is removed after the tags; other entities stay as they are.
        return stripTags(htmlContent).replaceAll("&nbsp;", "");
    }

    public static String stripTags(String source) {
        // Script and style blocks are removed first. If TAG_REGEX ran first it would drop only
        // their tags and leave code or CSS in the text. Example: "<p>Hi <b>there</b></p>" becomes
        // "Hi there" after the tag pass, then "Hithere" after the whitespace pass.
        Matcher matcher = Pattern.compile(SCRIPT_REGEX, Pattern.CASE_INSENSITIVE)
                .matcher(source);
        source = matcher.replaceAll("");
        matcher = Pattern.compile(STYLE_REGEX, Pattern.CASE_INSENSITIVE).matcher(source);
        source = matcher.replaceAll("");
        matcher = Pattern.compile(TAG_REGEX, Pattern.CASE_INSENSITIVE).matcher(source);
        source = matcher.replaceAll("");
        matcher = Pattern.compile(WHITESPACE_REGEX, Pattern.CASE_INSENSITIVE).matcher(source);
        source = matcher.replaceAll("");
        // Whitespace is already gone by this point; trim only removes any leading or trailing
        // control characters below U+0020.
        return source.trim();
    }

    public static boolean isViewAction(Intent intent) {
        // The literal is the value of Intent.ACTION_VIEW; a null intent throws here.
        return "android.intent.action.VIEW".equals(intent.getAction());
    }

    public static void printSampleText(String[] args) {
        // The title and desc tags are stripped, but their inner text stays in the output, because
        // only script and style bodies are removed whole.
        String htmlText = "<div style=\'text-align:center;\'> 整治“四风” 清弊除垢<br/>" +
                "<span style=\'font-size:14px;\'> </span><span style=\'font-size:18px;\'>公司召开党的群众路线教育实践活动动员大会</span><br/><title>我是标题</title><desc>我是desc里的内容</desc></div>";
        System.out.println(toPlainText(htmlText));
    }

    public static String getQueryId(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            // Returns null when the query has no id; a non-hierarchical URI such as mailto: makes
            // getQueryParameter throw.
            return uri.getQueryParameter("id");
        }
        return null;
    }

    /**
     * Receives the injected script's calls. It keeps a per-page list of image URLs so that a tap
     * can open the viewer on the full set.
     */
    public static class JsImageBridge {

        /**
         * Filled by readImageUrl in document order and emptied by clearImageUrls; it may hold the
         * same URL more than once.
         */
        public List<String> pendingImageUrls = new ArrayList<>();
        public Context context;
        public FragmentManager fragmentManager;

        public JsImageBridge(Context context, FragmentManager fragmentManager, LollipopFixedWebView webView) {
            this.context = context;
            this.fragmentManager = fragmentManager;
        }

        @JavascriptInterface
        public void openImage(String imgSrc) {
            // The LinkedHashSet removes repeats but keeps first-seen order. Example: [a, b, a, c]
            // with c tapped gives [a, b, c] and index 2. A src missing from the list opens at
            // index 0.
            int index = 0;
            ArrayList<String> deduplicatedList = new ArrayList<>(
                    new LinkedHashSet<>(pendingImageUrls)
            );
            for (String url : deduplicatedList) {
                if (url.equals(imgSrc)) {
                    index = deduplicatedList.indexOf(imgSrc);
                }
            }
            // The repeat-click check comes after the list work, so a tap rejected as a repeat
            // still builds the list but shows nothing.
            if (ClickDebouncer.isRepeatClick(JsImageBridge.class.getName() + "_PhotoDialog")) {
                return;
            }
            // Without a FragmentManager the tap has no visible effect.
            if (fragmentManager != null) {
                PhotoDialog.newInstance(deduplicatedList, index).show(fragmentManager, "");
            }
        }

        @JavascriptInterface
        public void readImageUrl(String url) {
            pendingImageUrls.add(url);
        }

        @JavascriptInterface
        public void clearImageUrls() {
            pendingImageUrls.clear();
        }
    }
}
