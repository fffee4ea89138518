package com.valsaro.kalorisayar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int tabDark = 0x7f040001;
        public static final int tabMedium = 0x7f040000;
        public static final int tabTransparent = 0x7f040002;
    }
    public static final class dimen {
        public static final int corner_radius = 0x7f050000;
        public static final int tab_space = 0x7f050002;
        public static final int tab_space_bottom_line = 0x7f050004;
        public static final int tab_space_plus1 = 0x7f050003;
        public static final int tab_space_top = 0x7f050001;
        public static final int tab_space_unselected_top = 0x7f050005;
    }
    public static final class drawable {
        public static final int altbar = 0x7f020000;
        public static final int app_background = 0x7f020001;
        public static final int aramaa = 0x7f020002;
        public static final int aramaa2 = 0x7f020003;
        public static final int arrow = 0x7f020004;
        public static final int arrowclicked = 0x7f020005;
        public static final int arroww = 0x7f020006;
        public static final int background = 0x7f020007;
        public static final int backwithborder = 0x7f020008;
        public static final int bosalt = 0x7f020009;
        public static final int corba = 0x7f02000a;
        public static final int corbalar = 0x7f02000b;
        public static final int corbalarclicked = 0x7f02000c;
        public static final int diger = 0x7f02000d;
        public static final int digerclicked = 0x7f02000e;
        public static final int digerrr = 0x7f02000f;
        public static final int etcesitleri = 0x7f020010;
        public static final int etler = 0x7f020011;
        public static final int etlerclicked = 0x7f020012;
        public static final int face = 0x7f020013;
        public static final int fastfd = 0x7f020014;
        public static final int fastfood = 0x7f020015;
        public static final int fastfoodclicekd = 0x7f020016;
        public static final int header = 0x7f020017;
        public static final int homee = 0x7f020018;
        public static final int homelogo = 0x7f020019;
        public static final int hometusuclicked = 0x7f02001a;
        public static final int ic_action_search = 0x7f02001b;
        public static final int ic_launcher = 0x7f02001c;
        public static final int icecek = 0x7f02001d;
        public static final int icecekler = 0x7f02001e;
        public static final int iceceklerclicked = 0x7f02001f;
        public static final int iconbossepet = 0x7f020020;
        public static final int icondolusepet = 0x7f020021;
        public static final int iletisimev = 0x7f020022;
        public static final int info = 0x7f020023;
        public static final int info2 = 0x7f020024;
        public static final int infoo = 0x7f020025;
        public static final int kahvaltilik = 0x7f020026;
        public static final int kahvaltilikclicked = 0x7f020027;
        public static final int kahvaltiliklar = 0x7f020028;
        public static final int kuruyem = 0x7f020029;
        public static final int kuruyemisclicked = 0x7f02002a;
        public static final int kuruyemisler = 0x7f02002b;
        public static final int meyve = 0x7f02002c;
        public static final int meyveler = 0x7f02002d;
        public static final int meyvelerclicked = 0x7f02002e;
        public static final int sebze = 0x7f02002f;
        public static final int sebzelerclicekd = 0x7f020030;
        public static final int sebzelerr = 0x7f020031;
        public static final int sepet = 0x7f020032;
        public static final int sepet2 = 0x7f020033;
        public static final int share = 0x7f020034;
        public static final int share2 = 0x7f020035;
        public static final int shareclicked = 0x7f020036;
        public static final int sharee = 0x7f020037;
        public static final int shareimade = 0x7f020038;
        public static final int splashscreen = 0x7f020039;
        public static final int tab_focus = 0x7f02003a;
        public static final int tab_home = 0x7f02003b;
        public static final int tab_indicator = 0x7f02003c;
        public static final int tab_press = 0x7f02003d;
        public static final int tab_search = 0x7f02003e;
        public static final int tab_selected = 0x7f02003f;
        public static final int tab_sepet = 0x7f020040;
        public static final int tab_unselected = 0x7f020041;
        public static final int tahil = 0x7f020042;
        public static final int tahillar = 0x7f020043;
        public static final int tahillarclicked = 0x7f020044;
        public static final int tatli = 0x7f020045;
        public static final int tatlilarclicked = 0x7f020046;
        public static final int tatlilarr = 0x7f020047;
        public static final int tweet = 0x7f020048;
    }
    public static final class id {
        public static final int aciklama = 0x7f090010;
        public static final int adView = 0x7f090013;
        public static final int back = 0x7f090002;
        public static final int corbalar = 0x7f090018;
        public static final int diger = 0x7f09001e;
        public static final int editText1 = 0x7f09002a;
        public static final int etler = 0x7f090015;
        public static final int face = 0x7f090027;
        public static final int fastfood = 0x7f090019;
        public static final int gonder = 0x7f090025;
        public static final int icecekler = 0x7f09001a;
        public static final int icon = 0x7f090022;
        public static final int iletisimbut = 0x7f090028;
        public static final int imageView1 = 0x7f090004;
        public static final int info = 0x7f090001;
        public static final int infotext = 0x7f090026;
        public static final int isim = 0x7f090005;
        public static final int istekText = 0x7f090024;
        public static final int kahvaltilik = 0x7f090014;
        public static final int kalori = 0x7f090006;
        public static final int kalorideger = 0x7f09000b;
        public static final int karbon = 0x7f090009;
        public static final int karbondeger = 0x7f09000e;
        public static final int kuruyemis = 0x7f09001d;
        public static final int label = 0x7f090020;
        public static final int lif = 0x7f09000a;
        public static final int lifdeger = 0x7f09000f;
        public static final int liste = 0x7f090021;
        public static final int logo = 0x7f09001f;
        public static final int menu_settings = 0x7f09003a;
        public static final int meyveler = 0x7f090017;
        public static final int porsiyon = 0x7f090039;
        public static final int porsiyonlist = 0x7f090012;
        public static final int protein = 0x7f090007;
        public static final int proteindeger = 0x7f09000c;
        public static final int sebzeler = 0x7f090016;
        public static final int sepeteekle = 0x7f090003;
        public static final int sepetlist = 0x7f090032;
        public static final int share = 0x7f09002b;
        public static final int tahillar = 0x7f09001b;
        public static final int tatlilar = 0x7f09001c;
        public static final int text = 0x7f090000;
        public static final int textView1 = 0x7f090011;
        public static final int textView2 = 0x7f09002d;
        public static final int textView3 = 0x7f09002e;
        public static final int textView4 = 0x7f09002f;
        public static final int textView5 = 0x7f090030;
        public static final int textView6 = 0x7f090031;
        public static final int textView7 = 0x7f090033;
        public static final int textView8 = 0x7f09002c;
        public static final int title = 0x7f090023;
        public static final int topkal = 0x7f090034;
        public static final int topkarbon = 0x7f090037;
        public static final int toplif = 0x7f090038;
        public static final int toppro = 0x7f090035;
        public static final int topyag = 0x7f090036;
        public static final int tweet = 0x7f090029;
        public static final int yag = 0x7f090008;
        public static final int yagdeger = 0x7f09000d;
    }
    public static final class layout {
        public static final int activity_main = 0x7f030000;
        public static final int besindetay = 0x7f030001;
        public static final int besineklepopup = 0x7f030002;
        public static final int besinler = 0x7f030003;
        public static final int besinlerimage = 0x7f030004;
        public static final int hangibesin = 0x7f030005;
        public static final int home_tab_indicator = 0x7f030006;
        public static final int iletisim = 0x7f030007;
        public static final int info = 0x7f030008;
        public static final int main = 0x7f030009;
        public static final int search = 0x7f03000a;
        public static final int sepet = 0x7f03000b;
        public static final int sepetcontent = 0x7f03000c;
        public static final int splashscreen = 0x7f03000d;
        public static final int tab_indicator = 0x7f03000e;
    }
    public static final class menu {
        public static final int activity_main = 0x7f080000;
    }
    public static final class string {
        public static final int app_name = 0x7f060000;
        public static final int hello_world = 0x7f060001;
        public static final int menu_settings = 0x7f060002;
        public static final int title_activity_main = 0x7f060003;
    }
    public static final class style {
        public static final int AppTheme = 0x7f070000;
    }
}
