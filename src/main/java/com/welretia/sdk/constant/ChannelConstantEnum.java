/*
 * Lists the distribution channels the SDK recognises, each constant wrapping one
 * ChannelConstantData with its numeric id and analytics key. Ids run from 0 for EMPTY to 38
 * without gaps, so for those constants the id equals the ordinal. GAME233 then has id 233 and
 * TOPON has id 999, while their ordinals are 39 and 40. The enum offers only getData; it has no
 * method that finds a constant by id.
 */
package com.welretia.sdk.constant;

/**
 * 渠道常量枚举类
 */
public enum ChannelConstantEnum {

    /**
     * 空-0
     */
    EMPTY(ChannelConstantData.of(0, "WelreTia")),

    /**
     * 4399-1
     */
    M4399(ChannelConstantData.of(1, "m4399 Game")),

    /**
     * vivo-2
     */
    VIVO(ChannelConstantData.of(2, "Vivo")),

    /**
     * oppo-3
     */
    OPPO(ChannelConstantData.of(3, "Oppo")),

    /**
     * 小米-4
     */
    XIAOMI(ChannelConstantData.of(4, "XiaoMi")),

    /**
     * 应用宝-5
     */
    TENCENT(ChannelConstantData.of(5, "Tencent MyApp")),

    /**
     * 魅族-6
     */
    MEIZU(ChannelConstantData.of(6, "Meizu")),

    /**
     * 360-7
     */
    QIHOO360(ChannelConstantData.of(7, "Qihoo 360")),

    /**
     * UC-8
     */
    UC(ChannelConstantData.of(8, "UC")),

    /**
     * TapTap-9
     */
    TAPTAP(ChannelConstantData.of(9, "TapTap")),

    /**
     * 3839-10
     */
    HYKB3839(ChannelConstantData.of(10, "m4399")),

    /**
     * 百度手机助手-11
     */
    BAIDU_MOBILE(ChannelConstantData.of(11, "Baidu Mobile Assistant")),

    /**
     * 华为-12
     */
    HUAWEI(ChannelConstantData.of(12, "Huawei")),

    /**
     * 小米NT-13
     */
    XIAOMI_NT(ChannelConstantData.of(13, "XiaoMi NT")),

    /**
     * 百度多酷-14
     */
    BAIDU_DUOKU(ChannelConstantData.of(14, "Baidu Duoku")),

    /**
     * 中国移动-咪咕-15
     */
    MIGU(ChannelConstantData.of(15, "China Mobile - Migu")),

    /**
     * 联想-16
     */
    LENOVO(ChannelConstantData.of(16, "Lenovo")),

    /**
     * 苹果商店-17
     */
    APPSTORE(ChannelConstantData.of(17, "App Store")),

    /**
     * 葫芦侠-18
     */
    HULUXIA(ChannelConstantData.of(18, "Huluxia")),

    /**
     * 豌豆荚-19
     */
    WANDOUJIA(ChannelConstantData.of(19, "Wandoujia")),

    /**
     * 抖音-20
     */
    DOUYIN(ChannelConstantData.of(20, "TikTok")),

    /**
     * RSPP-21
     */
    RSPP(ChannelConstantData.of(21, "RSPP")),

    /**
     * 金立-22
     */
    JINLI(ChannelConstantData.of(22, "JinLi")),

    /**
     * bibi-23
     */
    BIBI(ChannelConstantData.of(23, "Bibi")),

    /**
     * Liqu-24
     */
    LIQU(ChannelConstantData.of(24, "Liqu")),

    /**
     * TUTTi Club-25
     */
    TUTTICLUB(ChannelConstantData.of(25, "TUTTi Club")),

    /**
     * 菜鸡游戏-26
     */
    CAIJIGAME(ChannelConstantData.of(26, "CaiJi Game")),

    /**
     * OHAYOO-27
     */
    OHAYOO(ChannelConstantData.of(27, "Ohayoo")),

    /**
     * 咚游-28
     */
    DONGYOU(ChannelConstantData.of(28, "Dongyou")),

    /**
     * TUTTi-29
     */
    TUTTI(ChannelConstantData.of(29, "TUTTi")),

    /**
     * 电信-30
     */
    ChinaTelecom(ChannelConstantData.of(30, "China Telecom")),

    /**
     * Momoyu-31
     */
    Momoyu(ChannelConstantData.of(31, "Momoyu")),

    /**
     * CCPLAY-32
     */
    CCPLAY(ChannelConstantData.of(32, "CC Play")),

    /**
     * TuttiGame-33
     */
    TuttiGame(ChannelConstantData.of(33, "Tutti Game")),

    /**
     * OKGAME-34
     */
    OKGAME(ChannelConstantData.of(34, "OK Game")),

    /**
     * 7723-35
     */
    M7723(ChannelConstantData.of(35, "7723")),

    /**
     * MGC-36
     */
    MGC(ChannelConstantData.of(36, "MGC")),

    /**
     * 天趣-37
     */
    TianQu(ChannelConstantData.of(37, "TianQu")),

    /**
     * JJLD-38
     */
    JJLD(ChannelConstantData.of(38, "JJLD")),

    /**
     * 233游戏-233
     */
    GAME233(ChannelConstantData.of(233, "233 Game")),

    /**
     * TOPON
     */
    TOPON(ChannelConstantData.of(999, "TopOn")),

    /**
     * The semicolon ends the constant list, so a new channel goes above it. Nothing here rejects a
     * repeated id or key, so a new entry should use an id that is not already taken.
     */
    ;

    /**
     * Assigned once in the constructor. Together with ChannelConstantData having no setters, this
     * keeps each constant's id and key fixed for the life of the process.
     */
    private ChannelConstantData data;

    ChannelConstantEnum(ChannelConstantData data) {
        this.data = data;
    }

    /**
     * Returns the instance created when the enum class loads, so every call for the same constant
     * yields the same object.
     */
    public ChannelConstantData getData() {
        return this.data;
    }
}
