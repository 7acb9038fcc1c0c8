/*
 * Fetches a web page and pulls link-preview data from it. Each getWebsiteThumbInfo call launches a
 * coroutine on the IO dispatcher. It downloads the page with jsoup and fills a WebSiteInfoBean
 * from Open Graph meta tags, falling back to icon links, the title tag, the description meta and
 * the URL host. It then posts the bean to the shared websiteInfo LiveData. Results from
 * overlapping calls arrive in the order they finish, not the order they were made.
 */
package com.veltania.code.qrscanner.utils

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.veltania.code.qrscanner.scanResult.bean.WebSiteInfoBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

object WebsiteParseUtils {
    /**
     * Shared by all callers, and each successful parse replaces the last value. postValue delivers
     * on the main thread and can merge rapid posts, so observers may see only the latest one.
     */
    var websiteInfo: MutableLiveData<WebSiteInfoBean> = MutableLiveData()

    fun getWebsiteThumbInfo(url: String?) {
        if (url == null) return
        // The new scope has no owner, so the job is not cancelled with any screen.
        CoroutineScope(Dispatchers.IO).launch {
            val parseUrl = url
            // Network and parse exceptions are caught and dropped, so a failed call posts nothing.
            kotlin.runCatching {
                val info = WebSiteInfoBean()
                val conn = Jsoup.connect(parseUrl)
                conn.header(
                    "User-Agent",
                    "Mozilla/5.0 (X11; Linux x86_64; rv:32.0) Gecko/20100101 Firefox/32.0"
                )
                // Uses a 10-second timeout. ignoreHttpErrors makes 4xx and 5xx error pages get
                // parsed instead of throwing.
                val document = conn.timeout(10_000).ignoreHttpErrors(true).get()
                val head = document.getElementsByTag("head")
                val newIcon =
                    document.selectFirst("link[rel=icon]")
                val start =
                    document.selectFirst("link[rel=shortcut icon]")
                // The shortcut icon href wins over rel=icon. It is stored raw and may be relative.
                // If neither link is present, thumb keeps the bean's default.
                if (start != null && start.hasAttr("href")) {
                    val hreft: String = start.attr("href")
                    info.thumb = hreft
                } else if (newIcon != null && newIcon.hasAttr("href")) {
                    val hreft: String = newIcon.attr("href")
                    info.thumb = hreft
                }
                val siteName = document.selectFirst("meta[property=og:site_name]")
                // Check for null first, otherwise it crashes
                if (siteName != null && siteName.hasAttr("content")) {
                    val content: String = siteName.attr("content")
                    info.siteName = content
                } else {
                    info.siteName = getSiteName(parseUrl)
                }
                val websiteTitleContent = document.selectFirst("meta[property=og:title]")
                if (websiteTitleContent != null && websiteTitleContent.hasAttr("content")) {
                    info.title = websiteTitleContent.attr("content")
                } else {
                    // The text of the head title, or an empty string when there is none.
                    info.title = head.select("title").text()
                }
                val websiteDescriptionContent =
                    document.selectFirst("meta[property=og:description]")
                if (websiteDescriptionContent != null && websiteDescriptionContent.hasAttr("content")) {
                    info.description = websiteDescriptionContent.attr("content")
                } else {
                    val numberOfElements = document.select("meta")
                    var descriptionTag = ""
                    // Uses the first meta whose name is exactly "description" (the match is
                    // case-sensitive), or an empty string when none matches.
                    for ( metaTag in numberOfElements){
                        if ( metaTag.attr("name") == "description"){
                            descriptionTag = metaTag.attr("content")
                            break
                        }
                    }
                    info.description = descriptionTag
                }

                // The image is set only from og:image and has no fallback.
                val imageContent = document.selectFirst("meta[property=og:image]")
                if (imageContent != null && imageContent.hasAttr("content")) {
                    info.image = imageContent.attr("content")
                }
                websiteInfo.postValue(info)
            }
        }
    }


    private fun getSiteName(url: String): String {
        var result = ""
        kotlin.runCatching {
            // Only strings starting with "http" are parsed, and all others give an empty string.
            if (url.isNotEmpty() && url.startsWith("http")) {
                val uri = Uri.parse(url)
                val host = uri.host
                if (host != null) {  //e.g. www.facebook.com
                    result = host
                }
            }
        }
        return result
    }
}
