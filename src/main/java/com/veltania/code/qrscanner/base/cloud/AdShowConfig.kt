/*
 * Holds one integer setting per screen event of the scanner app, such as opening or leaving a
 * result page, and the zero-argument constructor supplies a default for each. Instances are plain
 * mutable values that callers read or assign field by field. The data class derives equality,
 * hashing and copy from every constructor property, while toString is written out by hand.
 */
package com.veltania.code.qrscanner.base.cloud

/**
 * Every parameter has a default, so AdShowConfig() gives the default set. Every open and enter
 * entry defaults to 1, and every exit entry defaults to 0 except exitAlbumPage,
 * exitBarcodeInputDialogWithCustomRecognition and exitPurchasePage, which default to 1. Because
 * the properties are var, an instance held in several places can be changed in place, while
 * copy(exitSearchPage = 1) returns a new instance with only that value changed.
 */
data class AdShowConfig(
    var openResultPageWithScan: Int = 1,//扫描结果页面开屏广告
    var exitResultPageWithScan: Int = 0,

    var openCreatePage: Int = 1,//创建成功页面开屏广告
    var exitCreatePage: Int = 0,

    var openResultPageWithCreate: Int = 1,//创建结果页面开屏广告
    var exitResultPageWithCreate: Int = 0,

    var openBarCodeChoosePage: Int = 1,//条形码界面开屏广告 （点击或者滑动切换到条形码tab）
    var exitBarCodeChoosePage: Int = 0,
    var enterQrCodeChoosePage: Int = 1,//进入二维码界面开屏广告 （点击或者滑动切换到二维码tab）

    //相册扫描
    var openSavePage: Int = 1,//保存开屏广告
    var exitAlbumPage: Int = 1,//退出相册开屏广告
    var openResultPageWithAlbum: Int = 1,//相册结果页面开屏广告
    var exitResultPageWithAlbum: Int = 0,

    //自定义识别
    var openResultPageWithCustomRecognition: Int = 1,//自定义识别结果界面开屏广告
    var exitResultPageWithCustomRecognition: Int = 0,
    var exitBarcodeInputDialogWithCustomRecognition: Int = 1,//条形码输入框界面退出开屏广告

    //历史&搜索
    var openResultPageWithHistory: Int = 1,//历史结果页面开屏广告
    var exitResultPageWithHistory: Int = 0,

    var exitSearchPage: Int = 0,//搜索页退出开屏广告

    var openResultPageWithSearch: Int = 1,//搜索结果页开屏广告
    var exitResultPageWithSearch: Int = 0,

    //新颖的设计
    var resultPageSwitchUI: Int = 1,//结果界面切换UI开屏广告
    var openResultMoreInfoPage: Int = 1,//结果界面更多信息打开开屏广告
    var exitResultMoreInfoPage: Int = 0,//更多信息界面退出开屏广告
    var openExportPage: Int = 1,//导出页面开屏广告


    var themeSuccess: Int = 1,//主题成功概率
    var openBrowser: Int = 1,//打开浏览器开屏广告
    var decorateSuccess: Int = 1,//装饰成功概率
    var exitPurchasePage: Int = 1,//购买页面退出开屏广告

    var coldStartApp: Int = 1,//冷启动开屏广告

    var openFoodInfo: Int = 1,//食品数据开屏广告
    var openCouponResult: Int = 1,//优惠券数据开屏广告

    var openCouponList: Int = 1,//优惠券列表界面开屏广告

    var caloriesPage: Int = 1,//卡路里展示页面开屏广告
    var openIdentifyBrowser: Int = 1,//识别结果打开浏览器开屏广告

    var textSuccessPage: Int = 1,//Text界面成功概率
    var pdfSuccessPage: Int = 1,//PDF界面成功概率
    var countSuccessPage: Int = 1,//Count界面成功概率

    ) {
    // This replaces the generated toString, so a property added to the constructor is left out of
    // the output until it is added to this template by hand; equals, hashCode and copy include it
    // with no change.
    override fun toString(): String {
        // Lists every property as name=value in declaration order, separated by commas, so the
        // defaults print as AdShowConfig(openResultPageWithScan=1, exitResultPageWithScan=0, and
        // so on.
        return "AdShowConfig(openResultPageWithScan=$openResultPageWithScan, exitResultPageWithScan=$exitResultPageWithScan, openCreatePage=$openCreatePage, exitCreatePage=$exitCreatePage, openResultPageWithCreate=$openResultPageWithCreate, exitResultPageWithCreate=$exitResultPageWithCreate, openBarCodeChoosePage=$openBarCodeChoosePage, exitBarCodeChoosePage=$exitBarCodeChoosePage, enterQrCodeChoosePage=$enterQrCodeChoosePage, openSavePage=$openSavePage, exitAlbumPage=$exitAlbumPage, openResultPageWithAlbum=$openResultPageWithAlbum, exitResultPageWithAlbum=$exitResultPageWithAlbum, openResultPageWithCustomRecognition=$openResultPageWithCustomRecognition, exitResultPageWithCustomRecognition=$exitResultPageWithCustomRecognition, exitBarcodeInputDialogWithCustomRecognition=$exitBarcodeInputDialogWithCustomRecognition, openResultPageWithHistory=$openResultPageWithHistory, exitResultPageWithHistory=$exitResultPageWithHistory, exitSearchPage=$exitSearchPage, openResultPageWithSearch=$openResultPageWithSearch, exitResultPageWithSearch=$exitResultPageWithSearch, resultPageSwitchUI=$resultPageSwitchUI, openResultMoreInfoPage=$openResultMoreInfoPage, exitResultMoreInfoPage=$exitResultMoreInfoPage, openExportPage=$openExportPage, themeSuccess=$themeSuccess, openBrowser=$openBrowser, decorateSuccess=$decorateSuccess, exitPurchasePage=$exitPurchasePage, coldStartApp=$coldStartApp, openFoodInfo=$openFoodInfo, openCouponResult=$openCouponResult, openCouponList=$openCouponList, caloriesPage=$caloriesPage, openIdentifyBrowser=$openIdentifyBrowser, textSuccessPage=$textSuccessPage, pdfSuccessPage=$pdfSuccessPage, countSuccessPage=$countSuccessPage)"
    }


}
