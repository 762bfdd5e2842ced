/*
 * Defines a flat set of public static final String constants whose values are lowercase snake_case
 * keys, grouped by screen or feature: bottom tabs, list refresh and load-more, news, image-news
 * and video detail pages, followed-account pages, settings, the personal area, sharing, and the
 * three search pages. The class holds no state and has no methods. Every value is a compile-time
 * constant, so javac copies the literal into each class that uses it. A changed value therefore
 * only takes effect in classes that are recompiled against the new one.
 */
package com.download.lucky.happy.fancy.constants;

/**
 * No constructor is declared, so the default one remains; an instance carries nothing, and only
 * the static fields matter.
 */
public class UMengEvent {
    /**
     * Values follow an area_action pattern, so a new key for an existing screen fits best when it
     * reuses that screen's prefix, as its siblings do.
     */
    public static final String FIRST_OPEN = "first_open";
    public static final String TAB_HOME = "tab_home";
    public static final String TAB_ATTENTION = "tab_attention";
    public static final String TAB_VIDEO = "tab_video";
    public static final String TAB_DISCOVER = "tab_discover";
    public static final String TAB_MY = "tab_my";
    /**
     * Each tab has its own refresh string, so a count under one tab never merges with another
     * tab's, nor with NEWS_REFRESH and VIDEO_REFRESH below, which are separate strings again.
     */
    public static final String TAB_HOME_REFRESH = "tab_home_refresh";
    public static final String TAB_VIDEO_REFRESH = "tab_video_refresh";
    public static final String TAB_WEMEDIA_REFRESH = "tab_wemedia_refresh";
    public static final String TAB_MY_REFRESH = "tab_my_refresh";
    public static final String HOME_DETAIL = "home_detail";
    public static final String HOME_SEARCH = "home_search";
    public static final String HOME_CATEGORY_SETTING = "home_category_setting";
    public static final String HTTP_ERROR = "http_error";
    public static final String MSG_BOX_CLICK = "msg_box_click";
    public static final String HOT_PIC = "hot_pic";
    public static final String HOT_PIC_CHANGE = "hot_pic_change";
    public static final String HOT_PIC_CLICK = "hot_pic_click";
    public static final String HOME_REDPACKAGE_OPEN_CLICK = "home_redpackage_open_click";
    public static final String HOME_REDPACKAGE_CLICK = "home_redpackage_click";

    public static final String NEWS_LOADMORE = "news_loadmore";
    public static final String NEWS_REFRESH = "news_refresh";
    public static final String VIDEO_LOADMORE = "video_loadmore";
    public static final String VIDEO_REFRESH = "video_refresh";
    public static final String VIDEO_LIST_REPORT = "video_list_report";
    public static final String VIDEO_LIST_UNLIKE = "video_list_unlike";
    public static final String VIDEO_LIST_MORE_CLICK = "video_list_more_click";
    public static final String NEWS_LIST_UNLIKE_CLICK = "news_list_unlike_click";

    public static final String NEWS_DETAIL_SHARE = "news_detail_share";
    public static final String NEWS_DETAIL_DURATION = "news_detail_duration";
    public static final String NEWS_DETAIL_FAV = "news_detail_fav";
    public static final String NEWS_DETAIL_COMMENT = "news_detail_comment";
    public static final String NEWS_DETAIL_COMMENT_EDIT = "news_detail_comment_edit";
    public static final String NEWS_DETAIL_COMMENT_SEND = "news_detail_comment_send";
    public static final String NEWS_DETAIL_COMMENT_SOURCE = "news_detail_comment_source";
    public static final String NEWS_DETAIL_COMMENT_REPLY = "news_detail_comment_reply";
    public static final String NEWS_DETAIL_COMMENT_LIKE = "news_detail_comment_like";
    /**
     * Font keys come in L, M, S triples, and news detail, image news detail, video detail and
     * settings each have their own triple. The same size choice on two screens is therefore two
     * different strings.
     */
    public static final String NEWS_DETAIL_FONT_L = "news_detail_font_l";
    public static final String NEWS_DETAIL_FONT_M = "news_detail_font_m";
    public static final String NEWS_DETAIL_FONT_S = "news_detail_font_s";
    public static final String NEWS_DETAIL_MORE_CLICK = "news_detail_more_click";
    public static final String NEWS_DETAIL_REPORT = "news_detail_report";
    public static final String NEWS_DETAIL_BACK = "news_detail_back";
    public static final String NEWS_DETAIL_UNLIKE = "news_detail_unlike";
    /**
     * The img_ prefix is the only difference from the NEWS_DETAIL_ keys above; for example
     * IMG_NEWS_DETAIL_REPORT is 'img_news_detail_report' against 'news_detail_report'.
     */
    public static final String IMG_NEWS_DETAIL_FONT_L = "img_news_detail_font_l";
    public static final String IMG_NEWS_DETAIL_FONT_M = "img_news_detail_font_m";
    public static final String IMG_NEWS_DETAIL_FONT_S = "img_news_detail_font_s";
    public static final String IMG_NEWS_DETAIL_MORE_CLICK = "img_news_detail_more_click";
    public static final String IMG_NEWS_DETAIL_REPORT = "img_news_detail_report";
    public static final String IMG_NEWS_DETAIL_UNLIKE = "img_news_detail_unlike";

    /**
     * VIDEO_DETAIL is the bare area key. The rest of this block mirrors most of the NEWS_DETAIL_
     * set with video_detail_ in place of news_detail_, though there is no duration key here.
     */
    public static final String VIDEO_DETAIL = "video_detail";
    public static final String VIDEO_DETAIL_SHARE = "video_detail_share";
    public static final String VIDEO_DETAIL_FAV = "video_detail_fav";
    public static final String VIDEO_DETAIL_COMMENT = "video_detail_comment";
    public static final String VIDEO_DETAIL_COMMENT_EDIT = "video_detail_comment_edit";
    public static final String VIDEO_DETAIL_COMMENT_SEND = "video_detail_comment_send";
    public static final String VIDEO_DETAIL_COMMENT_SOURCE = "video_detail_comment_source";
    public static final String VIDEO_DETAIL_COMMENT_REPLY = "video_detail_comment_reply";
    public static final String VIDEO_DETAIL_COMMENT_LIKE = "video_detail_comment_like";
    public static final String VIDEO_DETAIL_FONT_L = "video_detail_font_l";
    public static final String VIDEO_DETAIL_FONT_M = "video_detail_font_m";
    public static final String VIDEO_DETAIL_FONT_S = "video_detail_font_s";
    public static final String VIDEO_DETAIL_MORE_CLICK = "video_detail_more_click";
    public static final String VIDEO_DETAIL_REPORT = "video_detail_report";
    public static final String VIDEO_DETAIL_BACK = "video_detail_back";
    public static final String VIDEO_DETAIL_UNLIKE = "video_detail_unlike";
    public static final String WEMEDIA_DETAIL_TOP = "wemedia_detail_top";
    public static final String WEMEDIA_DETAIL_TAB_VIDEO = "wemedia_detail_tab_video";
    public static final String WEMEDIA_DETAIL_TAB_NEWS = "wemedia_detail_tab_news";
    public static final String WEMEDIA_DETAIL_FOLLOW = "wemedia_detail_follow";
    public static final String WEMEDIA_DETAIL_CANCEL_FOLLOW = "wemedia_detail_cancel_follow";
    public static final String WEMEDIA_DETAIL_MORE = "wemedia_detail_more";
    /**
     * MY_TRANS_DETAIL sits among the wemedia keys, but its value starts with my_, like the
     * personal-area keys.
     */
    public static final String MY_TRANS_DETAIL = "my_trans_detail";
    public static final String WEMEDIA_DETAIL_LOADMORE = "wemedia_detail_loadmore";
    public static final String MY_FOLLOW_DETAIL = "my_follow_detail";
    public static final String MY_FOLLOW_REFRESH = "my_follow_refresh";
    public static final String MY_FOLLOW_LOADMORE = "my_follow_loadmore";
    /**
     * Identifier and value disagree here. MY_FOLLOW_SWIPE holds 'wemedia_follow_swipe' and
     * MY_FOLLOW_SWIPE_DELETE holds 'wemedia_follow_swipe_delete', so searching the values for
     * my_follow finds neither of them.
     */
    public static final String MY_FOLLOW_SWIPE = "wemedia_follow_swipe";
    public static final String MY_FOLLOW_SWIPE_DELETE = "wemedia_follow_swipe_delete";
    public static final String WEMEDIA_FIND_MORE = "wemedia_find_more";
    public static final String WEMEDIA_RECOMMEND_CHOICE = "wemedia_recommend_choice";
    public static final String WEMEDIA_RECOMMEND_ATTENTION = "wemedia_recommend_attention";
    public static final String WEMEDIA_TOP_MORE = "wemedia_top_more";
    public static final String WEMEDIA_TOP_RANK = "wemedia_top_rank";
    public static final String WEMEDIA_CATEGORY_ITEM = "wemedia_category_item";
    public static final String WEMEDIA_SEARCH = "wemedia_search";
    //user_set
    public static final String SETTING_UPDATE = "setting_update";
    /**
     * SETTING_FONT, its own L/M/S values and SETTING_FONT_CONFIRM are four distinct strings.
     * Opening the font choice, picking a size and confirming are therefore each a separate key.
     */
    public static final String SETTING_GRADE = "setting_grade";
    public static final String SETTING_FONT = "setting_font";
    public static final String SETTING_FONT_L = "setting_font_l";
    public static final String SETTING_FONT_M = "setting_font_m";
    public static final String SETTING_FONT_S = "setting_font_s";
    public static final String SETTING_FONT_CONFIRM = "setting_font_confirm";
    public static final String SETTING_CLEAN_CACHE = "setting_clean_cache";
    public static final String SETTING_ADVICE = "setting_advice";
    public static final String SETTING_PRIVATE_PROTOCOL = "setting_private_protocol";
    public static final String SETTING_ABOUT = "setting_about";
    public static final String MY_SETTING = "my_setting";
    public static final String MY_SHOP = "my_shop";
    public static final String SETTING_MODIFY_PWD = "setting_modify_pwd";
    public static final String SETTING_INFO_AVATAR = "setting_info_avatar";
    public static final String SETTING_INFO_NICKNAME = "setting_info_nickname";
    public static final String SETTING_INFO_SEX = "setting_info_sex";
    public static final String SETTING_INFO_AGE = "setting_info_age";
    public static final String SETTING_INFO_SAVE = "setting_info_save";
    //my_contants
    public static final String MY_EDIT_MEMBER_INFO = "my_edit_member_info";
    /**
     * This key is grouped with the personal-area constants, yet its value carries the setting_
     * prefix, while MY_EDIT_MEMBER_INFO just above carries my_.
     */
    public static final String SETTING_MODIFY_MEMBER_INFO = "setting_modify_member_info";
    public static final String MY_FAQ = "my_faq";
    public static final String MY_MESSAGE = "my_message";
    public static final String MY_BALANCE = "my_balance";
    public static final String MY_COIN = "my_coin";
    public static final String MY_INVITE = "my_invite";
    /**
     * Unlike its neighbours, this value keeps an uppercase C: 'my_inviteCode'. String equality is
     * case-sensitive, so 'my_invitecode' would be a different key.
     */
    public static final String MY_INVITECODE = "my_inviteCode";
    public static final String MY_FAV = "my_fav";
    public static final String ALL_INVITE = "all_invite";
    public static final String MY_INCOME_DETAIL = "my_income_detail";
    public static final String PERSON_ACTIVITY_CLICK = "person_activity_click";
    public static final String MY_MISSION = "my_mission";
    public static final String MY_ROOKIE_MISSION= "my_rookie_mission";
    //share
    public static final String SHARE_WX = "share_wx";
    public static final String SHARE_TIMELINE = "share_timeline";
    public static final String SHARE_QQ = "share_qq";
    public static final String SHARE_QZONE = "share_qzone";
    public static final String SHARE_SINA = "share_sina";
    public static final String SHARE_FACEBOOK = "share_facebook";
    /**
     * The identifier says WHATSAPP, but the value is spelled 'share_wathsapp'. At runtime only the
     * value exists, so anything comparing keys sees that exact spelling.
     */
    public static final String SHARE_WHATSAPP = "share_wathsapp";
    public static final String SHARE_SYSTEM = "share_system";
    /**
     * SHARE_COPY_LICK ('share_copy_lick') and COPY_URL ('copy_url') are two distinct strings;
     * neither is an alias of the other.
     */
    public static final String SHARE_COPY_LICK = "share_copy_lick";
    public static final String COPY_URL = "copy_url";

    //  搜索埋点
    // 新闻搜索页
    public static final String NEWS_SEARCH_VIEW_HISTORY_ITEM = "news_search_view_history_item";
    public static final String NEWS_SEARCH_VIEW_HISTORY_DELETE = "news_search_view_history_delete";
    public static final String NEWS_SEARCH_VIEW_HISTORY_CLEAN = "news_search_view_history_clean";
    public static final String NEWS_SEARCH_VIEW_WEMEDIA_ITEM = "news_search_view_wemedia_item";
    public static final String NEWS_SEARCH_VIEW_WEMEDIA_MORE = "news_search_view_wemedia_more";
    public static final String NEWS_SEARCH_VIEW_NEWS_ATTENTION = "news_search_view_news_attention";
    public static final String NEWS_SEARCH_VIEW_BTN = "news_search_view_btn";
    public static final String NEWS_SEARCH_VIEW_BACK = "news_search_view_back";

    //图文搜索页
    public static final String WEMEDIA_SEARCH_VIEW_HISTORY_ITEM = "wemedia_search_view_history_item";
    public static final String WEMEDIA_SEARCH_VIEW_HISTORY_DELETE = "wemedia_search_view_history_delete";
    public static final String WEMEDIA_SEARCH_VIEW_HISTORY_CLEAN = "wemedia_search_view_history_clean";
    public static final String WEMEDIA_SEARCH_VIEW_WEMEDIA_ITEM = "wemedia_search_view_wemedia_item";
    public static final String WEMEDIA_SEARCH_VIEW_WEMEDIA_ATTENTION = "wemedia_search_view_wemedia_attention";
    public static final String WEMEDIA_SEARCH_VIEW_BTN = "wemedia_search_view_btn";
    public static final String WEMEDIA_SEARCH_VIEW_BACK = "wemedia_search_view_back";

    // 视频搜索页
    public static final String VIDEO_SEARCH = "video_search";
    /**
     * The identifiers use VIDEOS_, but these values start with video_; for example
     * VIDEOS_SEARCH_VIEW_BTN is 'video_search_view_btn'.
     */
    public static final String VIDEOS_SEARCH_VIEW_HISTORY_ITEM = "video_search_view_history_item";
    public static final String VIDEOS_SEARCH_VIEW_HISTORY_DELETE = "video_search_view_history_delete";
    public static final String VIDEOS_SEARCH_VIEW_HISTORY_CLEAN = "video_search_view_history_clean";
    public static final String VIDEOS_SEARCH_VIEW_WEMEDIA_ITEM = "video_search_view_wemedia_item";
    public static final String VIDEOS_SEARCH_VIEW_WEMEDIA_MORE = "video_search_view_wemedia_more";
    /**
     * This is the exception in the group: the value begins with videos_
     * ('videos_search_view_videos_attention'), so a prefix match on 'video_search_' misses it.
     */
    public static final String VIDEOS_SEARCH_VIEW_VIDEOS_ATTENTION = "videos_search_view_videos_attention";
    public static final String VIDEOS_SEARCH_VIEW_BTN = "video_search_view_btn";
    public static final String VIDEOS_SEARCH_VIEW_BACK = "video_search_view_back";

}
