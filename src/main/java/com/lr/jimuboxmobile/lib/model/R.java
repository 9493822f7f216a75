package com.lr.jimuboxmobile.lib.model;

public final class R {

    public static final class attr {
        public static final int font = 2130968846;
        public static final int fontProviderAuthority = 2130968848;
        public static final int fontProviderCerts = 2130968849;
        public static final int fontProviderFetchStrategy = 2130968850;
        public static final int fontProviderFetchTimeout = 2130968851;
        public static final int fontProviderPackage = 2130968852;
        public static final int fontProviderQuery = 2130968853;
        public static final int fontStyle = 2130968854;
        public static final int fontWeight = 2130968856;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131100057;
        public static final int notification_icon_bg_color = 2131100058;
        public static final int ripple_material_light = 2131100134;
        public static final int secondary_text_default_material_light = 2131100140;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165369;
        public static final int compat_button_inset_vertical_material = 2131165370;
        public static final int compat_button_padding_horizontal_material = 2131165371;
        public static final int compat_button_padding_vertical_material = 2131165372;
        public static final int compat_control_corner_material = 2131165373;
        public static final int notification_action_icon_size = 2131165724;
        public static final int notification_action_text_size = 2131165725;
        public static final int notification_big_circle_margin = 2131165726;
        public static final int notification_content_margin_start = 2131165727;
        public static final int notification_large_icon_height = 2131165728;
        public static final int notification_large_icon_width = 2131165729;
        public static final int notification_main_column_padding_top = 2131165730;
        public static final int notification_media_narrow_margin = 2131165731;
        public static final int notification_right_icon_size = 2131165732;
        public static final int notification_right_side_padding_top = 2131165733;
        public static final int notification_small_icon_background_padding = 2131165734;
        public static final int notification_small_icon_size_as_large = 2131165735;
        public static final int notification_subtext_size = 2131165736;
        public static final int notification_top_pad = 2131165737;
        public static final int notification_top_pad_large_text = 2131165738;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131231308;
        public static final int notification_bg = 2131231309;
        public static final int notification_bg_low = 2131231310;
        public static final int notification_bg_low_normal = 2131231311;
        public static final int notification_bg_low_pressed = 2131231312;
        public static final int notification_bg_normal = 2131231313;
        public static final int notification_bg_normal_pressed = 2131231314;
        public static final int notification_icon_background = 2131231315;
        public static final int notification_template_icon_bg = 2131231316;
        public static final int notification_template_icon_low_bg = 2131231317;
        public static final int notification_tile_bg = 2131231318;
        public static final int notify_panel_notification_icon_bg = 2131231319;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296301;
        public static final int action_divider = 2131296303;
        public static final int action_image = 2131296304;
        public static final int action_text = 2131296312;
        public static final int actions = 2131296313;
        public static final int async = 2131296393;
        public static final int blocking = 2131296435;
        public static final int chronometer = 2131296606;
        public static final int forever = 2131296944;
        public static final int icon = 2131297007;
        public static final int icon_group = 2131297010;
        public static final int info = 2131297051;
        public static final int italic = 2131297100;
        public static final int line1 = 2131297242;
        public static final int line3 = 2131297243;
        public static final int normal = 2131297458;
        public static final int notification_background = 2131297472;
        public static final int notification_main_column = 2131297476;
        public static final int notification_main_column_container = 2131297477;
        public static final int right_icon = 2131297889;
        public static final int right_side = 2131297892;
        public static final int text = 2131298385;
        public static final int text2 = 2131298386;
        public static final int time = 2131298422;
        public static final int title = 2131298436;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361818;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131493156;
        public static final int notification_action_tombstone = 2131493157;
        public static final int notification_template_custom_big = 2131493164;
        public static final int notification_template_icon_group = 2131493165;
        public static final int notification_template_part_chronometer = 2131493169;
        public static final int notification_template_part_time = 2131493170;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131887094;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131951930;
        public static final int TextAppearance_Compat_Notification_Info = 2131951931;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131951933;
        public static final int TextAppearance_Compat_Notification_Time = 2131951936;
        public static final int TextAppearance_Compat_Notification_Title = 2131951938;
        public static final int Widget_Compat_NotificationActionContainer = 2131952112;
        public static final int Widget_Compat_NotificationActionText = 2131952113;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968848, 2130968849, 2130968850, 2130968851, 2130968852, 2130968853};
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968846, 2130968854, 2130968855, 2130968856, 2130969379};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;

        private styleable() {
        }
    }

    private R() {
    }
}
