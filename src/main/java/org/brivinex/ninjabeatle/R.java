package org.brivinex.ninjabeatle;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int newicon=0x7f020001;
        public static final int newiconfree=0x7f020002;
    }
    public static final class id {
        public static final int Text01=0x7f050000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int User=0x7f040000;
        public static final int app_name=0x7f040002;
        public static final int hello=0x7f040001;
        public static final int later=0x7f040007;
        public static final int quit=0x7f040004;
        public static final int rateUs=0x7f040003;
        public static final int rateUsText=0x7f040005;
        public static final int shareGame=0x7f040008;
        public static final int shareGameSubject=0x7f040009;
        public static final int shareUrl=0x7f04000a;
        public static final int yes=0x7f040006;
    }
}
