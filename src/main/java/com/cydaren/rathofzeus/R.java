package com.cydaren.rathofzeus;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int black=0x7f040001;
        public static final int lightred=0x7f040004;
        public static final int red=0x7f040002;
        public static final int white=0x7f040000;
        public static final int yellow=0x7f040003;
        public static final int yellow50=0x7f040005;
    }
    public static final class dimen {
        public static final int sp12=0x7f050006;
        public static final int sp14=0x7f050005;
        public static final int sp16=0x7f050004;
        public static final int sp18=0x7f050003;
        public static final int sp22=0x7f050002;
        public static final int sp28=0x7f050001;
        public static final int sp32=0x7f050000;
    }
    public static final class drawable {
        public static final int background=0x7f020000;
        public static final int blue=0x7f020001;
        public static final int bluegreen=0x7f020002;
        public static final int bolt=0x7f020003;
        public static final int button=0x7f020004;
        public static final int button_dis=0x7f020005;
        public static final int button_inv=0x7f020006;
        public static final int eyes=0x7f020007;
        public static final int foreground=0x7f020008;
        public static final int green=0x7f020009;
        public static final int grey=0x7f02000a;
        public static final int hand_back_five=0x7f02000b;
        public static final int hand_back_four=0x7f02000c;
        public static final int hand_back_one=0x7f02000d;
        public static final int hand_back_three=0x7f02000e;
        public static final int hand_back_two=0x7f02000f;
        public static final int hand_front_four=0x7f020010;
        public static final int hand_front_one=0x7f020011;
        public static final int hand_front_three=0x7f020012;
        public static final int hand_front_two=0x7f020013;
        public static final int header=0x7f020014;
        public static final int heart=0x7f020015;
        public static final int icon=0x7f020016;
        public static final int orange=0x7f020017;
        public static final int red=0x7f020018;
        public static final int story_1_1=0x7f020019;
        public static final int story_1_2=0x7f02001a;
        public static final int story_1_3=0x7f02001b;
        public static final int story_2_1=0x7f02001c;
        public static final int tutorial_1_1=0x7f02001d;
        public static final int tutorial_1_2=0x7f02001e;
        public static final int tutorial_1_3=0x7f02001f;
        public static final int violet=0x7f020020;
        public static final int yellow=0x7f020021;
    }
    public static final class id {
        public static final int buttonContinueGame=0x7f080017;
        public static final int buttonLevelSelection=0x7f080018;
        public static final int buttonSurvivalMode=0x7f080019;
        public static final int drawViewContainer=0x7f080000;
        public static final int header=0x7f080002;
        public static final int levelList=0x7f080013;
        public static final int levelListItemId=0x7f08000c;
        public static final int levelListItemName=0x7f08000d;
        public static final int levelListItemSurvivalScore=0x7f080021;
        public static final int levelListItemTimeScore=0x7f08000e;
        public static final int levelListItemTimeScoreMillis=0x7f08000f;
        public static final int levelSelection=0x7f080008;
        public static final int levelSelectionBackground=0x7f080010;
        public static final int levelSelectionForeground=0x7f080011;
        public static final int levelSelectionHeader=0x7f080012;
        public static final int mainMenuBackground=0x7f080014;
        public static final int mainMenuForeground=0x7f080015;
        public static final int mainMenuHeader=0x7f080016;
        public static final int nextLevel=0x7f080006;
        public static final int playableName=0x7f080001;
        public static final int retryLevel=0x7f080007;
        public static final int retrySurvival=0x7f08000b;
        public static final int storyBookBackground=0x7f08001b;
        public static final int storyBookButtonLevelSelection=0x7f08001f;
        public static final int storyBookButtonNextLevel=0x7f08001e;
        public static final int storyBookForeground=0x7f08001c;
        public static final int storyBookHeader=0x7f08001d;
        public static final int storyBookText=0x7f080020;
        public static final int storyBookViewPager=0x7f08001a;
        public static final int survivalList=0x7f080025;
        public static final int survivalScore=0x7f080005;
        public static final int survivalScorePost=0x7f08000a;
        public static final int survivalScorePre=0x7f080009;
        public static final int survivalSelectionBackground=0x7f080022;
        public static final int survivalSelectionForeground=0x7f080023;
        public static final int survivalSelectionHeader=0x7f080024;
        public static final int timeScore=0x7f080003;
        public static final int timeScoreMillis=0x7f080004;
    }
    public static final class layout {
        public static final int game=0x7f030000;
        public static final int game_over_default=0x7f030001;
        public static final int game_over_survival=0x7f030002;
        public static final int level_list_item=0x7f030003;
        public static final int level_selection=0x7f030004;
        public static final int main_menu=0x7f030005;
        public static final int story_book=0x7f030006;
        public static final int story_book_menu=0x7f030007;
        public static final int story_book_page_1_1=0x7f030008;
        public static final int story_book_page_1_2=0x7f030009;
        public static final int story_book_page_1_3=0x7f03000a;
        public static final int story_book_page_2_1=0x7f03000b;
        public static final int survival_list_item=0x7f03000c;
        public static final int survival_selection=0x7f03000d;
        public static final int tutorial_page_1_1=0x7f03000e;
        public static final int tutorial_page_1_2=0x7f03000f;
        public static final int tutorial_page_1_3=0x7f030010;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int background=0x7f060001;
        public static final int circle=0x7f060023;
        public static final int completed=0x7f060009;
        public static final int continueGame=0x7f06000d;
        public static final int continueRequest=0x7f06000c;
        public static final int cross=0x7f060025;
        public static final int cubs=0x7f060020;
        public static final int defeat=0x7f060010;
        public static final int diamonds=0x7f06001f;
        public static final int foreground=0x7f060002;
        public static final int header=0x7f060003;
        public static final int highscore=0x7f06000b;
        public static final int jug=0x7f060021;
        public static final int leaf=0x7f060026;
        public static final int levelSelection=0x7f060005;
        public static final int locked=0x7f060006;
        public static final int mainMenu=0x7f060017;
        public static final int newGame=0x7f06000e;
        public static final int nextLevel=0x7f060014;
        public static final int oval=0x7f060028;
        public static final int points=0x7f060012;
        public static final int retryLevel=0x7f060015;
        public static final int retrySurvival=0x7f060016;
        public static final int spades=0x7f060022;
        public static final int star=0x7f060024;
        public static final int startGame=0x7f060004;
        public static final int story_1_1=0x7f060018;
        public static final int story_1_2=0x7f060019;
        public static final int story_1_3=0x7f06001a;
        public static final int story_2_1=0x7f06001b;
        public static final int survivalMode=0x7f06000a;
        public static final int theEnd=0x7f060011;
        public static final int thunderstorm=0x7f060013;
        public static final int triangle=0x7f060027;
        public static final int tutorial_1_1=0x7f06001c;
        public static final int tutorial_1_2=0x7f06001d;
        public static final int tutorial_1_3=0x7f06001e;
        public static final int unlocked=0x7f060007;
        public static final int unplayed=0x7f060008;
        public static final int victory=0x7f06000f;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
}
