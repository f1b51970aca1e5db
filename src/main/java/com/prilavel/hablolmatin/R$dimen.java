/*
 * Holds one int constant per dimension resource that the app can look up, so Java code can name a
 * dimension by field instead of by raw number. The constants are listed in strict character order
 * of their names (uppercase letters, then the underscore, then lowercase letters), and their
 * values rise by exactly one in the same order. All values share the same upper 16 bits and differ
 * only in the low 16 bits. Nothing here is computed at run time: each field is a compile-time
 * constant, so callers copy the number into their own class files when compiled. The class carries
 * no state and no methods beyond a private constructor.
 */
package com.prilavel.hablolmatin;

/**
 * Being final with a private constructor, the class can be neither subclassed nor instantiated
 * from outside, so it acts purely as a namespace. Every member is a static final int set to a
 * literal, which makes each one a constant expression usable in switch case labels and annotation
 * values. Because such constants are inlined into referencing classes, a changed number here only
 * reaches a caller after that caller is recompiled.
 */
public final class R$dimen {
    /**
     * First entry: the low 16 bits are 0x0000, and each later field adds one. In the standard
     * Android resource ID layout, the upper bytes select package and type, so the shared 0x7f07
     * prefix places every field here in one type table and only the low half picks the entry.
     * Names beginning with an uppercase letter come first because their character codes (M is 77)
     * are lower than the underscore (95) and any lowercase letter.
     */
    public static final int MarginLeftRightDialog = 0x7f070000;
    /**
     * A name that extends another one sorts right after it. MarginLeftRightDialog is a prefix of
     * MarginLeftRightDialog_40, so the shorter name takes entry 0x0000 and the longer one 0x0001.
     * The same rule places MarginTopBottomDialog_50 directly after MarginTopBottomDialog.
     */
    public static final int MarginLeftRightDialog_40 = 0x7f070001;
    public static final int MarginTopBottomDialog = 0x7f070002;
    public static final int MarginTopBottomDialog_50 = 0x7f070003;
    /**
     * NFontSize and QFontSize still sort before every underscore-led name, because N (78) and Q
     * (81) are below the underscore (95). So the two font-size constants close the uppercase group
     * at entries 4 and 5, just before _100sdp at entry 6.
     */
    public static final int NFontSize = 0x7f070004;
    public static final int QFontSize = 0x7f070005;
    /**
     * Start of the numeric group, which runs from entry 6 to entry 705 (0x2c1). Sorting compares
     * character by character, not by numeric value. That is why _100sdp (entry 6) precedes _100ssp
     * (entry 7): d is below s. It is also why _100ssp precedes _101sdp (entry 8): the third digit
     * 0 is below 1.
     */
    public static final int _100sdp = 0x7f070006;
    public static final int _100ssp = 0x7f070007;
    /**
     * From _101sdp upward, sdp names run alone with no ssp partner. Among the shown fields, ssp
     * names exist only for the numbers 1 to 100, while sdp names cover 1 to 600. That gives 600 +
     * 100 = 700 entries, which matches the span from entry 6 to entry 705.
     */
    public static final int _101sdp = 0x7f070008;
    public static final int _102sdp = 0x7f070009;
    public static final int _103sdp = 0x7f07000a;
    public static final int _104sdp = 0x7f07000b;
    public static final int _105sdp = 0x7f07000c;
    public static final int _106sdp = 0x7f07000d;
    public static final int _107sdp = 0x7f07000e;
    public static final int _108sdp = 0x7f07000f;
    public static final int _109sdp = 0x7f070010;
    /**
     * _10sdp lands after _109sdp, at entry 17 (0x11), not after _9sdp. After the shared "_10", the
     * next character is s (115) in _10sdp but a digit (at most 57) in _100sdp to _109sdp, so all
     * eleven three-digit names starting with "_10" come first. The same pattern repeats for every
     * two-digit prefix up to _59.
     */
    public static final int _10sdp = 0x7f070011;
    /**
     * Each two-digit number from 10 to 59 follows one layout. First come its ten three-digit
     * extensions, then its own sdp name, then its ssp name, for 12 consecutive entries per prefix.
     * For example, _10ssp is entry 18, and the next prefix starts at _110sdp, entry 19.
     */
    public static final int _10ssp = 0x7f070012;
    public static final int _110sdp = 0x7f070013;
    public static final int _111sdp = 0x7f070014;
    public static final int _112sdp = 0x7f070015;
    public static final int _113sdp = 0x7f070016;
    public static final int _114sdp = 0x7f070017;
    public static final int _115sdp = 0x7f070018;
    public static final int _116sdp = 0x7f070019;
    public static final int _117sdp = 0x7f07001a;
    public static final int _118sdp = 0x7f07001b;
    public static final int _119sdp = 0x7f07001c;
    /**
     * _11sdp is entry 29 (0x1d), exactly 12 entries after _10sdp at entry 17. This matches the
     * twelve-entry block per two-digit prefix (ten three-digit names plus the sdp and ssp names).
     */
    public static final int _11sdp = 0x7f07001d;
    public static final int _11ssp = 0x7f07001e;
    public static final int _120sdp = 0x7f07001f;
    public static final int _121sdp = 0x7f070020;
    public static final int _122sdp = 0x7f070021;
    public static final int _123sdp = 0x7f070022;
    public static final int _124sdp = 0x7f070023;
    public static final int _125sdp = 0x7f070024;
    public static final int _126sdp = 0x7f070025;
    public static final int _127sdp = 0x7f070026;
    public static final int _128sdp = 0x7f070027;
    public static final int _129sdp = 0x7f070028;
    public static final int _12sdp = 0x7f070029;
    public static final int _12ssp = 0x7f07002a;
    public static final int _130sdp = 0x7f07002b;
    public static final int _131sdp = 0x7f07002c;
    public static final int _132sdp = 0x7f07002d;
    public static final int _133sdp = 0x7f07002e;
    public static final int _134sdp = 0x7f07002f;
    public static final int _135sdp = 0x7f070030;
    public static final int _136sdp = 0x7f070031;
    public static final int _137sdp = 0x7f070032;
    public static final int _138sdp = 0x7f070033;
    public static final int _139sdp = 0x7f070034;
    public static final int _13sdp = 0x7f070035;
    public static final int _13ssp = 0x7f070036;
    public static final int _140sdp = 0x7f070037;
    public static final int _141sdp = 0x7f070038;
    public static final int _142sdp = 0x7f070039;
    public static final int _143sdp = 0x7f07003a;
    public static final int _144sdp = 0x7f07003b;
    public static final int _145sdp = 0x7f07003c;
    public static final int _146sdp = 0x7f07003d;
    public static final int _147sdp = 0x7f07003e;
    public static final int _148sdp = 0x7f07003f;
    public static final int _149sdp = 0x7f070040;
    public static final int _14sdp = 0x7f070041;
    public static final int _14ssp = 0x7f070042;
    public static final int _150sdp = 0x7f070043;
    public static final int _151sdp = 0x7f070044;
    public static final int _152sdp = 0x7f070045;
    public static final int _153sdp = 0x7f070046;
    public static final int _154sdp = 0x7f070047;
    public static final int _155sdp = 0x7f070048;
    public static final int _156sdp = 0x7f070049;
    public static final int _157sdp = 0x7f07004a;
    public static final int _158sdp = 0x7f07004b;
    public static final int _159sdp = 0x7f07004c;
    public static final int _15sdp = 0x7f07004d;
    public static final int _15ssp = 0x7f07004e;
    public static final int _160sdp = 0x7f07004f;
    public static final int _161sdp = 0x7f070050;
    public static final int _162sdp = 0x7f070051;
    public static final int _163sdp = 0x7f070052;
    public static final int _164sdp = 0x7f070053;
    public static final int _165sdp = 0x7f070054;
    public static final int _166sdp = 0x7f070055;
    public static final int _167sdp = 0x7f070056;
    public static final int _168sdp = 0x7f070057;
    public static final int _169sdp = 0x7f070058;
    public static final int _16sdp = 0x7f070059;
    public static final int _16ssp = 0x7f07005a;
    public static final int _170sdp = 0x7f07005b;
    public static final int _171sdp = 0x7f07005c;
    public static final int _172sdp = 0x7f07005d;
    public static final int _173sdp = 0x7f07005e;
    public static final int _174sdp = 0x7f07005f;
    public static final int _175sdp = 0x7f070060;
    public static final int _176sdp = 0x7f070061;
    public static final int _177sdp = 0x7f070062;
    public static final int _178sdp = 0x7f070063;
    public static final int _179sdp = 0x7f070064;
    public static final int _17sdp = 0x7f070065;
    public static final int _17ssp = 0x7f070066;
    public static final int _180sdp = 0x7f070067;
    public static final int _181sdp = 0x7f070068;
    public static final int _182sdp = 0x7f070069;
    public static final int _183sdp = 0x7f07006a;
    public static final int _184sdp = 0x7f07006b;
    public static final int _185sdp = 0x7f07006c;
    public static final int _186sdp = 0x7f07006d;
    public static final int _187sdp = 0x7f07006e;
    public static final int _188sdp = 0x7f07006f;
    public static final int _189sdp = 0x7f070070;
    public static final int _18sdp = 0x7f070071;
    public static final int _18ssp = 0x7f070072;
    public static final int _190sdp = 0x7f070073;
    public static final int _191sdp = 0x7f070074;
    public static final int _192sdp = 0x7f070075;
    public static final int _193sdp = 0x7f070076;
    public static final int _194sdp = 0x7f070077;
    public static final int _195sdp = 0x7f070078;
    public static final int _196sdp = 0x7f070079;
    public static final int _197sdp = 0x7f07007a;
    public static final int _198sdp = 0x7f07007b;
    public static final int _199sdp = 0x7f07007c;
    public static final int _19sdp = 0x7f07007d;
    public static final int _19ssp = 0x7f07007e;
    /**
     * Single-digit names come after every name that shares their first digit. _1sdp is entry 127
     * (0x7f), right after _19ssp, because s is compared against the second digit of "_19..." and s
     * is higher. Its partner _1ssp follows at entry 128, then _200sdp opens the next hundred.
     */
    public static final int _1sdp = 0x7f07007f;
    public static final int _1ssp = 0x7f070080;
    /**
     * _200sdp at entry 129 (0x81) begins the block of names starting with 2. That block ends with
     * _2sdp and _2ssp at entries 249 and 250 before _300sdp. Each such hundred-block holds 100
     * three-digit sdp names, ten two-digit sdp/ssp pairs and one single-digit pair, totalling 122
     * entries (129 + 122 = 251, the index of _300sdp).
     */
    public static final int _200sdp = 0x7f070081;
    public static final int _201sdp = 0x7f070082;
    public static final int _202sdp = 0x7f070083;
    public static final int _203sdp = 0x7f070084;
    public static final int _204sdp = 0x7f070085;
    public static final int _205sdp = 0x7f070086;
    public static final int _206sdp = 0x7f070087;
    public static final int _207sdp = 0x7f070088;
    public static final int _208sdp = 0x7f070089;
    public static final int _209sdp = 0x7f07008a;
    public static final int _20sdp = 0x7f07008b;
    public static final int _20ssp = 0x7f07008c;
    public static final int _210sdp = 0x7f07008d;
    public static final int _211sdp = 0x7f07008e;
    public static final int _212sdp = 0x7f07008f;
    public static final int _213sdp = 0x7f070090;
    public static final int _214sdp = 0x7f070091;
    public static final int _215sdp = 0x7f070092;
    public static final int _216sdp = 0x7f070093;
    public static final int _217sdp = 0x7f070094;
    public static final int _218sdp = 0x7f070095;
    public static final int _219sdp = 0x7f070096;
    public static final int _21sdp = 0x7f070097;
    public static final int _21ssp = 0x7f070098;
    public static final int _220sdp = 0x7f070099;
    public static final int _221sdp = 0x7f07009a;
    public static final int _222sdp = 0x7f07009b;
    public static final int _223sdp = 0x7f07009c;
    public static final int _224sdp = 0x7f07009d;
    public static final int _225sdp = 0x7f07009e;
    public static final int _226sdp = 0x7f07009f;
    public static final int _227sdp = 0x7f0700a0;
    public static final int _228sdp = 0x7f0700a1;
    public static final int _229sdp = 0x7f0700a2;
    public static final int _22sdp = 0x7f0700a3;
    public static final int _22ssp = 0x7f0700a4;
    public static final int _230sdp = 0x7f0700a5;
    public static final int _231sdp = 0x7f0700a6;
    public static final int _232sdp = 0x7f0700a7;
    public static final int _233sdp = 0x7f0700a8;
    public static final int _234sdp = 0x7f0700a9;
    public static final int _235sdp = 0x7f0700aa;
    public static final int _236sdp = 0x7f0700ab;
    public static final int _237sdp = 0x7f0700ac;
    public static final int _238sdp = 0x7f0700ad;
    public static final int _239sdp = 0x7f0700ae;
    public static final int _23sdp = 0x7f0700af;
    public static final int _23ssp = 0x7f0700b0;
    public static final int _240sdp = 0x7f0700b1;
    public static final int _241sdp = 0x7f0700b2;
    public static final int _242sdp = 0x7f0700b3;
    public static final int _243sdp = 0x7f0700b4;
    public static final int _244sdp = 0x7f0700b5;
    public static final int _245sdp = 0x7f0700b6;
    public static final int _246sdp = 0x7f0700b7;
    public static final int _247sdp = 0x7f0700b8;
    public static final int _248sdp = 0x7f0700b9;
    public static final int _249sdp = 0x7f0700ba;
    public static final int _24sdp = 0x7f0700bb;
    public static final int _24ssp = 0x7f0700bc;
    public static final int _250sdp = 0x7f0700bd;
    public static final int _251sdp = 0x7f0700be;
    public static final int _252sdp = 0x7f0700bf;
    public static final int _253sdp = 0x7f0700c0;
    public static final int _254sdp = 0x7f0700c1;
    public static final int _255sdp = 0x7f0700c2;
    public static final int _256sdp = 0x7f0700c3;
    public static final int _257sdp = 0x7f0700c4;
    public static final int _258sdp = 0x7f0700c5;
    public static final int _259sdp = 0x7f0700c6;
    public static final int _25sdp = 0x7f0700c7;
    public static final int _25ssp = 0x7f0700c8;
    public static final int _260sdp = 0x7f0700c9;
    public static final int _261sdp = 0x7f0700ca;
    public static final int _262sdp = 0x7f0700cb;
    public static final int _263sdp = 0x7f0700cc;
    public static final int _264sdp = 0x7f0700cd;
    public static final int _265sdp = 0x7f0700ce;
    public static final int _266sdp = 0x7f0700cf;
    public static final int _267sdp = 0x7f0700d0;
    public static final int _268sdp = 0x7f0700d1;
    public static final int _269sdp = 0x7f0700d2;
    public static final int _26sdp = 0x7f0700d3;
    public static final int _26ssp = 0x7f0700d4;
    public static final int _270sdp = 0x7f0700d5;
    public static final int _271sdp = 0x7f0700d6;
    public static final int _272sdp = 0x7f0700d7;
    public static final int _273sdp = 0x7f0700d8;
    public static final int _274sdp = 0x7f0700d9;
    public static final int _275sdp = 0x7f0700da;
    public static final int _276sdp = 0x7f0700db;
    public static final int _277sdp = 0x7f0700dc;
    public static final int _278sdp = 0x7f0700dd;
    public static final int _279sdp = 0x7f0700de;
    public static final int _27sdp = 0x7f0700df;
    public static final int _27ssp = 0x7f0700e0;
    public static final int _280sdp = 0x7f0700e1;
    public static final int _281sdp = 0x7f0700e2;
    public static final int _282sdp = 0x7f0700e3;
    public static final int _283sdp = 0x7f0700e4;
    public static final int _284sdp = 0x7f0700e5;
    public static final int _285sdp = 0x7f0700e6;
    public static final int _286sdp = 0x7f0700e7;
    public static final int _287sdp = 0x7f0700e8;
    public static final int _288sdp = 0x7f0700e9;
    public static final int _289sdp = 0x7f0700ea;
    public static final int _28sdp = 0x7f0700eb;
    public static final int _28ssp = 0x7f0700ec;
    public static final int _290sdp = 0x7f0700ed;
    public static final int _291sdp = 0x7f0700ee;
    public static final int _292sdp = 0x7f0700ef;
    public static final int _293sdp = 0x7f0700f0;
    public static final int _294sdp = 0x7f0700f1;
    public static final int _295sdp = 0x7f0700f2;
    public static final int _296sdp = 0x7f0700f3;
    public static final int _297sdp = 0x7f0700f4;
    public static final int _298sdp = 0x7f0700f5;
    public static final int _299sdp = 0x7f0700f6;
    public static final int _29sdp = 0x7f0700f7;
    public static final int _29ssp = 0x7f0700f8;
    /**
     * _2sdp (entry 249, 0xf9) and _2ssp close the "2" block. The same closing position is used by
     * _3sdp, _4sdp and _5sdp in the later blocks.
     */
    public static final int _2sdp = 0x7f0700f9;
    public static final int _2ssp = 0x7f0700fa;
    /**
     * _300sdp at entry 251 (0xfb) opens the "3" block. It crosses 0xff into 0x100 at _305sdp
     * without any gap, so the entry count does not reset at byte boundaries.
     */
    public static final int _300sdp = 0x7f0700fb;
    public static final int _301sdp = 0x7f0700fc;
    public static final int _302sdp = 0x7f0700fd;
    public static final int _303sdp = 0x7f0700fe;
    public static final int _304sdp = 0x7f0700ff;
    public static final int _305sdp = 0x7f070100;
    public static final int _306sdp = 0x7f070101;
    public static final int _307sdp = 0x7f070102;
    public static final int _308sdp = 0x7f070103;
    public static final int _309sdp = 0x7f070104;
    public static final int _30sdp = 0x7f070105;
    public static final int _30ssp = 0x7f070106;
    public static final int _310sdp = 0x7f070107;
    public static final int _311sdp = 0x7f070108;
    public static final int _312sdp = 0x7f070109;
    public static final int _313sdp = 0x7f07010a;
    public static final int _314sdp = 0x7f07010b;
    public static final int _315sdp = 0x7f07010c;
    public static final int _316sdp = 0x7f07010d;
    public static final int _317sdp = 0x7f07010e;
    public static final int _318sdp = 0x7f07010f;
    public static final int _319sdp = 0x7f070110;
    public static final int _31sdp = 0x7f070111;
    public static final int _31ssp = 0x7f070112;
    public static final int _320sdp = 0x7f070113;
    public static final int _321sdp = 0x7f070114;
    public static final int _322sdp = 0x7f070115;
    public static final int _323sdp = 0x7f070116;
    public static final int _324sdp = 0x7f070117;
    public static final int _325sdp = 0x7f070118;
    public static final int _326sdp = 0x7f070119;
    public static final int _327sdp = 0x7f07011a;
    public static final int _328sdp = 0x7f07011b;
    public static final int _329sdp = 0x7f07011c;
    public static final int _32sdp = 0x7f07011d;
    public static final int _32ssp = 0x7f07011e;
    public static final int _330sdp = 0x7f07011f;
    public static final int _331sdp = 0x7f070120;
    public static final int _332sdp = 0x7f070121;
    public static final int _333sdp = 0x7f070122;
    public static final int _334sdp = 0x7f070123;
    public static final int _335sdp = 0x7f070124;
    public static final int _336sdp = 0x7f070125;
    public static final int _337sdp = 0x7f070126;
    public static final int _338sdp = 0x7f070127;
    public static final int _339sdp = 0x7f070128;
    public static final int _33sdp = 0x7f070129;
    public static final int _33ssp = 0x7f07012a;
    public static final int _340sdp = 0x7f07012b;
    public static final int _341sdp = 0x7f07012c;
    public static final int _342sdp = 0x7f07012d;
    public static final int _343sdp = 0x7f07012e;
    public static final int _344sdp = 0x7f07012f;
    public static final int _345sdp = 0x7f070130;
    public static final int _346sdp = 0x7f070131;
    public static final int _347sdp = 0x7f070132;
    public static final int _348sdp = 0x7f070133;
    public static final int _349sdp = 0x7f070134;
    public static final int _34sdp = 0x7f070135;
    public static final int _34ssp = 0x7f070136;
    public static final int _350sdp = 0x7f070137;
    public static final int _351sdp = 0x7f070138;
    public static final int _352sdp = 0x7f070139;
    public static final int _353sdp = 0x7f07013a;
    public static final int _354sdp = 0x7f07013b;
    public static final int _355sdp = 0x7f07013c;
    public static final int _356sdp = 0x7f07013d;
    public static final int _357sdp = 0x7f07013e;
    public static final int _358sdp = 0x7f07013f;
    public static final int _359sdp = 0x7f070140;
    public static final int _35sdp = 0x7f070141;
    public static final int _35ssp = 0x7f070142;
    public static final int _360sdp = 0x7f070143;
    public static final int _361sdp = 0x7f070144;
    public static final int _362sdp = 0x7f070145;
    public static final int _363sdp = 0x7f070146;
    public static final int _364sdp = 0x7f070147;
    public static final int _365sdp = 0x7f070148;
    public static final int _366sdp = 0x7f070149;
    public static final int _367sdp = 0x7f07014a;
    public static final int _368sdp = 0x7f07014b;
    public static final int _369sdp = 0x7f07014c;
    public static final int _36sdp = 0x7f07014d;
    public static final int _36ssp = 0x7f07014e;
    public static final int _370sdp = 0x7f07014f;
    public static final int _371sdp = 0x7f070150;
    public static final int _372sdp = 0x7f070151;
    public static final int _373sdp = 0x7f070152;
    public static final int _374sdp = 0x7f070153;
    public static final int _375sdp = 0x7f070154;
    public static final int _376sdp = 0x7f070155;
    public static final int _377sdp = 0x7f070156;
    public static final int _378sdp = 0x7f070157;
    public static final int _379sdp = 0x7f070158;
    public static final int _37sdp = 0x7f070159;
    public static final int _37ssp = 0x7f07015a;
    public static final int _380sdp = 0x7f07015b;
    public static final int _381sdp = 0x7f07015c;
    public static final int _382sdp = 0x7f07015d;
    public static final int _383sdp = 0x7f07015e;
    public static final int _384sdp = 0x7f07015f;
    public static final int _385sdp = 0x7f070160;
    public static final int _386sdp = 0x7f070161;
    public static final int _387sdp = 0x7f070162;
    public static final int _388sdp = 0x7f070163;
    public static final int _389sdp = 0x7f070164;
    public static final int _38sdp = 0x7f070165;
    public static final int _38ssp = 0x7f070166;
    public static final int _390sdp = 0x7f070167;
    public static final int _391sdp = 0x7f070168;
    public static final int _392sdp = 0x7f070169;
    public static final int _393sdp = 0x7f07016a;
    public static final int _394sdp = 0x7f07016b;
    public static final int _395sdp = 0x7f07016c;
    public static final int _396sdp = 0x7f07016d;
    public static final int _397sdp = 0x7f07016e;
    public static final int _398sdp = 0x7f07016f;
    public static final int _399sdp = 0x7f070170;
    public static final int _39sdp = 0x7f070171;
    public static final int _39ssp = 0x7f070172;
    /**
     * _3sdp at entry 371 (0x173) follows _39ssp, 122 entries after _2sdp at 249, matching the
     * fixed block size for each leading digit from 2 to 5.
     */
    public static final int _3sdp = 0x7f070173;
    public static final int _3ssp = 0x7f070174;
    /**
     * _400sdp at entry 373 (0x175) begins the "4" block. It is laid out the same way as the "2"
     * and "3" blocks.
     */
    public static final int _400sdp = 0x7f070175;
    public static final int _401sdp = 0x7f070176;
    public static final int _402sdp = 0x7f070177;
    public static final int _403sdp = 0x7f070178;
    public static final int _404sdp = 0x7f070179;
    public static final int _405sdp = 0x7f07017a;
    public static final int _406sdp = 0x7f07017b;
    public static final int _407sdp = 0x7f07017c;
    public static final int _408sdp = 0x7f07017d;
    public static final int _409sdp = 0x7f07017e;
    public static final int _40sdp = 0x7f07017f;
    public static final int _40ssp = 0x7f070180;
    public static final int _410sdp = 0x7f070181;
    public static final int _411sdp = 0x7f070182;
    public static final int _412sdp = 0x7f070183;
    public static final int _413sdp = 0x7f070184;
    public static final int _414sdp = 0x7f070185;
    public static final int _415sdp = 0x7f070186;
    public static final int _416sdp = 0x7f070187;
    public static final int _417sdp = 0x7f070188;
    public static final int _418sdp = 0x7f070189;
    public static final int _419sdp = 0x7f07018a;
    public static final int _41sdp = 0x7f07018b;
    public static final int _41ssp = 0x7f07018c;
    public static final int _420sdp = 0x7f07018d;
    public static final int _421sdp = 0x7f07018e;
    public static final int _422sdp = 0x7f07018f;
    public static final int _423sdp = 0x7f070190;
    public static final int _424sdp = 0x7f070191;
    public static final int _425sdp = 0x7f070192;
    public static final int _426sdp = 0x7f070193;
    public static final int _427sdp = 0x7f070194;
    public static final int _428sdp = 0x7f070195;
    public static final int _429sdp = 0x7f070196;
    public static final int _42sdp = 0x7f070197;
    public static final int _42ssp = 0x7f070198;
    public static final int _430sdp = 0x7f070199;
    public static final int _431sdp = 0x7f07019a;
    public static final int _432sdp = 0x7f07019b;
    public static final int _433sdp = 0x7f07019c;
    public static final int _434sdp = 0x7f07019d;
    public static final int _435sdp = 0x7f07019e;
    public static final int _436sdp = 0x7f07019f;
    public static final int _437sdp = 0x7f0701a0;
    public static final int _438sdp = 0x7f0701a1;
    public static final int _439sdp = 0x7f0701a2;
    public static final int _43sdp = 0x7f0701a3;
    public static final int _43ssp = 0x7f0701a4;
    public static final int _440sdp = 0x7f0701a5;
    public static final int _441sdp = 0x7f0701a6;
    public static final int _442sdp = 0x7f0701a7;
    public static final int _443sdp = 0x7f0701a8;
    public static final int _444sdp = 0x7f0701a9;
    public static final int _445sdp = 0x7f0701aa;
    public static final int _446sdp = 0x7f0701ab;
    public static final int _447sdp = 0x7f0701ac;
    public static final int _448sdp = 0x7f0701ad;
    public static final int _449sdp = 0x7f0701ae;
    public static final int _44sdp = 0x7f0701af;
    public static final int _44ssp = 0x7f0701b0;
    public static final int _450sdp = 0x7f0701b1;
    public static final int _451sdp = 0x7f0701b2;
    public static final int _452sdp = 0x7f0701b3;
    public static final int _453sdp = 0x7f0701b4;
    public static final int _454sdp = 0x7f0701b5;
    public static final int _455sdp = 0x7f0701b6;
    public static final int _456sdp = 0x7f0701b7;
    public static final int _457sdp = 0x7f0701b8;
    public static final int _458sdp = 0x7f0701b9;
    public static final int _459sdp = 0x7f0701ba;
    public static final int _45sdp = 0x7f0701bb;
    public static final int _45ssp = 0x7f0701bc;
    public static final int _460sdp = 0x7f0701bd;
    public static final int _461sdp = 0x7f0701be;
    public static final int _462sdp = 0x7f0701bf;
    public static final int _463sdp = 0x7f0701c0;
    public static final int _464sdp = 0x7f0701c1;
    public static final int _465sdp = 0x7f0701c2;
    public static final int _466sdp = 0x7f0701c3;
    public static final int _467sdp = 0x7f0701c4;
    public static final int _468sdp = 0x7f0701c5;
    public static final int _469sdp = 0x7f0701c6;
    public static final int _46sdp = 0x7f0701c7;
    public static final int _46ssp = 0x7f0701c8;
    public static final int _470sdp = 0x7f0701c9;
    public static final int _471sdp = 0x7f0701ca;
    public static final int _472sdp = 0x7f0701cb;
    public static final int _473sdp = 0x7f0701cc;
    public static final int _474sdp = 0x7f0701cd;
    public static final int _475sdp = 0x7f0701ce;
    public static final int _476sdp = 0x7f0701cf;
    public static final int _477sdp = 0x7f0701d0;
    public static final int _478sdp = 0x7f0701d1;
    public static final int _479sdp = 0x7f0701d2;
    public static final int _47sdp = 0x7f0701d3;
    public static final int _47ssp = 0x7f0701d4;
    public static final int _480sdp = 0x7f0701d5;
    public static final int _481sdp = 0x7f0701d6;
    public static final int _482sdp = 0x7f0701d7;
    public static final int _483sdp = 0x7f0701d8;
    public static final int _484sdp = 0x7f0701d9;
    public static final int _485sdp = 0x7f0701da;
    public static final int _486sdp = 0x7f0701db;
    public static final int _487sdp = 0x7f0701dc;
    public static final int _488sdp = 0x7f0701dd;
    public static final int _489sdp = 0x7f0701de;
    public static final int _48sdp = 0x7f0701df;
    public static final int _48ssp = 0x7f0701e0;
    public static final int _490sdp = 0x7f0701e1;
    public static final int _491sdp = 0x7f0701e2;
    public static final int _492sdp = 0x7f0701e3;
    public static final int _493sdp = 0x7f0701e4;
    public static final int _494sdp = 0x7f0701e5;
    public static final int _495sdp = 0x7f0701e6;
    public static final int _496sdp = 0x7f0701e7;
    public static final int _497sdp = 0x7f0701e8;
    public static final int _498sdp = 0x7f0701e9;
    public static final int _499sdp = 0x7f0701ea;
    public static final int _49sdp = 0x7f0701eb;
    public static final int _49ssp = 0x7f0701ec;
    public static final int _4sdp = 0x7f0701ed;
    public static final int _4ssp = 0x7f0701ee;
    /**
     * _500sdp at entry 495 (0x1ef) begins the last full hundred-block. _515sdp then crosses from
     * 0x1ff to 0x200 without a gap.
     */
    public static final int _500sdp = 0x7f0701ef;
    public static final int _501sdp = 0x7f0701f0;
    public static final int _502sdp = 0x7f0701f1;
    public static final int _503sdp = 0x7f0701f2;
    public static final int _504sdp = 0x7f0701f3;
    public static final int _505sdp = 0x7f0701f4;
    public static final int _506sdp = 0x7f0701f5;
    public static final int _507sdp = 0x7f0701f6;
    public static final int _508sdp = 0x7f0701f7;
    public static final int _509sdp = 0x7f0701f8;
    public static final int _50sdp = 0x7f0701f9;
    public static final int _50ssp = 0x7f0701fa;
    public static final int _510sdp = 0x7f0701fb;
    public static final int _511sdp = 0x7f0701fc;
    public static final int _512sdp = 0x7f0701fd;
    public static final int _513sdp = 0x7f0701fe;
    public static final int _514sdp = 0x7f0701ff;
    public static final int _515sdp = 0x7f070200;
    public static final int _516sdp = 0x7f070201;
    public static final int _517sdp = 0x7f070202;
    public static final int _518sdp = 0x7f070203;
    public static final int _519sdp = 0x7f070204;
    public static final int _51sdp = 0x7f070205;
    public static final int _51ssp = 0x7f070206;
    public static final int _520sdp = 0x7f070207;
    public static final int _521sdp = 0x7f070208;
    public static final int _522sdp = 0x7f070209;
    public static final int _523sdp = 0x7f07020a;
    public static final int _524sdp = 0x7f07020b;
    public static final int _525sdp = 0x7f07020c;
    public static final int _526sdp = 0x7f07020d;
    public static final int _527sdp = 0x7f07020e;
    public static final int _528sdp = 0x7f07020f;
    public static final int _529sdp = 0x7f070210;
    public static final int _52sdp = 0x7f070211;
    public static final int _52ssp = 0x7f070212;
    public static final int _530sdp = 0x7f070213;
    public static final int _531sdp = 0x7f070214;
    public static final int _532sdp = 0x7f070215;
    public static final int _533sdp = 0x7f070216;
    public static final int _534sdp = 0x7f070217;
    public static final int _535sdp = 0x7f070218;
    public static final int _536sdp = 0x7f070219;
    public static final int _537sdp = 0x7f07021a;
    public static final int _538sdp = 0x7f07021b;
    public static final int _539sdp = 0x7f07021c;
    public static final int _53sdp = 0x7f07021d;
    public static final int _53ssp = 0x7f07021e;
    public static final int _540sdp = 0x7f07021f;
    public static final int _541sdp = 0x7f070220;
    public static final int _542sdp = 0x7f070221;
    public static final int _543sdp = 0x7f070222;
    public static final int _544sdp = 0x7f070223;
    public static final int _545sdp = 0x7f070224;
    public static final int _546sdp = 0x7f070225;
    public static final int _547sdp = 0x7f070226;
    public static final int _548sdp = 0x7f070227;
    public static final int _549sdp = 0x7f070228;
    public static final int _54sdp = 0x7f070229;
    public static final int _54ssp = 0x7f07022a;
    public static final int _550sdp = 0x7f07022b;
    public static final int _551sdp = 0x7f07022c;
    public static final int _552sdp = 0x7f07022d;
    public static final int _553sdp = 0x7f07022e;
    public static final int _554sdp = 0x7f07022f;
    public static final int _555sdp = 0x7f070230;
    public static final int _556sdp = 0x7f070231;
    public static final int _557sdp = 0x7f070232;
    public static final int _558sdp = 0x7f070233;
    public static final int _559sdp = 0x7f070234;
    public static final int _55sdp = 0x7f070235;
    public static final int _55ssp = 0x7f070236;
    public static final int _560sdp = 0x7f070237;
    public static final int _561sdp = 0x7f070238;
    public static final int _562sdp = 0x7f070239;
    public static final int _563sdp = 0x7f07023a;
    public static final int _564sdp = 0x7f07023b;
    public static final int _565sdp = 0x7f07023c;
    public static final int _566sdp = 0x7f07023d;
    public static final int _567sdp = 0x7f07023e;
    public static final int _568sdp = 0x7f07023f;
    public static final int _569sdp = 0x7f070240;
    public static final int _56sdp = 0x7f070241;
    public static final int _56ssp = 0x7f070242;
    public static final int _570sdp = 0x7f070243;
    public static final int _571sdp = 0x7f070244;
    public static final int _572sdp = 0x7f070245;
    public static final int _573sdp = 0x7f070246;
    public static final int _574sdp = 0x7f070247;
    public static final int _575sdp = 0x7f070248;
    public static final int _576sdp = 0x7f070249;
    public static final int _577sdp = 0x7f07024a;
    public static final int _578sdp = 0x7f07024b;
    public static final int _579sdp = 0x7f07024c;
    public static final int _57sdp = 0x7f07024d;
    public static final int _57ssp = 0x7f07024e;
    public static final int _580sdp = 0x7f07024f;
    public static final int _581sdp = 0x7f070250;
    public static final int _582sdp = 0x7f070251;
    public static final int _583sdp = 0x7f070252;
    public static final int _584sdp = 0x7f070253;
    public static final int _585sdp = 0x7f070254;
    public static final int _586sdp = 0x7f070255;
    public static final int _587sdp = 0x7f070256;
    public static final int _588sdp = 0x7f070257;
    public static final int _589sdp = 0x7f070258;
    public static final int _58sdp = 0x7f070259;
    public static final int _58ssp = 0x7f07025a;
    public static final int _590sdp = 0x7f07025b;
    public static final int _591sdp = 0x7f07025c;
    public static final int _592sdp = 0x7f07025d;
    public static final int _593sdp = 0x7f07025e;
    public static final int _594sdp = 0x7f07025f;
    public static final int _595sdp = 0x7f070260;
    public static final int _596sdp = 0x7f070261;
    public static final int _597sdp = 0x7f070262;
    public static final int _598sdp = 0x7f070263;
    public static final int _599sdp = 0x7f070264;
    public static final int _59sdp = 0x7f070265;
    public static final int _59ssp = 0x7f070266;
    /**
     * _5sdp (entry 615, 0x267) and _5ssp close the "5" block. Only _600sdp among the three-digit
     * names lies beyond 599.
     */
    public static final int _5sdp = 0x7f070267;
    public static final int _5ssp = 0x7f070268;
    /**
     * _600sdp is the only sdp name above 599, at entry 617 (0x269). It is also the only
     * three-digit name starting with "60", so it sits immediately before _60sdp. From here to
     * _99ssp, no two-digit prefix has three-digit extensions.
     */
    public static final int _600sdp = 0x7f070269;
    /**
     * From _60sdp onward, sdp and ssp names strictly alternate: _60sdp is entry 618 and _60ssp is
     * entry 619, then _61sdp is 620. With no _61Xsdp names to insert, each two-digit number takes
     * just two adjacent entries. Single-digit names still interleave where their digit fits, as
     * _6sdp does after _69ssp.
     */
    public static final int _60sdp = 0x7f07026a;
    public static final int _60ssp = 0x7f07026b;
    public static final int _61sdp = 0x7f07026c;
    public static final int _61ssp = 0x7f07026d;
    public static final int _62sdp = 0x7f07026e;
    public static final int _62ssp = 0x7f07026f;
    public static final int _63sdp = 0x7f070270;
    public static final int _63ssp = 0x7f070271;
    public static final int _64sdp = 0x7f070272;
    public static final int _64ssp = 0x7f070273;
    public static final int _65sdp = 0x7f070274;
    public static final int _65ssp = 0x7f070275;
    public static final int _66sdp = 0x7f070276;
    public static final int _66ssp = 0x7f070277;
    public static final int _67sdp = 0x7f070278;
    public static final int _67ssp = 0x7f070279;
    public static final int _68sdp = 0x7f07027a;
    public static final int _68ssp = 0x7f07027b;
    public static final int _69sdp = 0x7f07027c;
    public static final int _69ssp = 0x7f07027d;
    /**
     * _6sdp (entry 638, 0x27e) follows _69ssp for the same reason _1sdp follows _19ssp: s outranks
     * any second digit. _6ssp then precedes _70sdp.
     */
    public static final int _6sdp = 0x7f07027e;
    public static final int _6ssp = 0x7f07027f;
    public static final int _70sdp = 0x7f070280;
    public static final int _70ssp = 0x7f070281;
    public static final int _71sdp = 0x7f070282;
    public static final int _71ssp = 0x7f070283;
    public static final int _72sdp = 0x7f070284;
    public static final int _72ssp = 0x7f070285;
    public static final int _73sdp = 0x7f070286;
    public static final int _73ssp = 0x7f070287;
    public static final int _74sdp = 0x7f070288;
    public static final int _74ssp = 0x7f070289;
    public static final int _75sdp = 0x7f07028a;
    public static final int _75ssp = 0x7f07028b;
    public static final int _76sdp = 0x7f07028c;
    public static final int _76ssp = 0x7f07028d;
    public static final int _77sdp = 0x7f07028e;
    public static final int _77ssp = 0x7f07028f;
    public static final int _78sdp = 0x7f070290;
    public static final int _78ssp = 0x7f070291;
    public static final int _79sdp = 0x7f070292;
    public static final int _79ssp = 0x7f070293;
    public static final int _7sdp = 0x7f070294;
    public static final int _7ssp = 0x7f070295;
    public static final int _80sdp = 0x7f070296;
    public static final int _80ssp = 0x7f070297;
    public static final int _81sdp = 0x7f070298;
    public static final int _81ssp = 0x7f070299;
    public static final int _82sdp = 0x7f07029a;
    public static final int _82ssp = 0x7f07029b;
    public static final int _83sdp = 0x7f07029c;
    public static final int _83ssp = 0x7f07029d;
    public static final int _84sdp = 0x7f07029e;
    public static final int _84ssp = 0x7f07029f;
    public static final int _85sdp = 0x7f0702a0;
    public static final int _85ssp = 0x7f0702a1;
    public static final int _86sdp = 0x7f0702a2;
    public static final int _86ssp = 0x7f0702a3;
    public static final int _87sdp = 0x7f0702a4;
    public static final int _87ssp = 0x7f0702a5;
    public static final int _88sdp = 0x7f0702a6;
    public static final int _88ssp = 0x7f0702a7;
    public static final int _89sdp = 0x7f0702a8;
    public static final int _89ssp = 0x7f0702a9;
    /**
     * _8sdp (entry 682, 0x2aa) and _8ssp sit between _89ssp and _90sdp, following the same
     * single-digit rule.
     */
    public static final int _8sdp = 0x7f0702aa;
    public static final int _8ssp = 0x7f0702ab;
    public static final int _90sdp = 0x7f0702ac;
    public static final int _90ssp = 0x7f0702ad;
    public static final int _91sdp = 0x7f0702ae;
    public static final int _91ssp = 0x7f0702af;
    public static final int _92sdp = 0x7f0702b0;
    public static final int _92ssp = 0x7f0702b1;
    public static final int _93sdp = 0x7f0702b2;
    public static final int _93ssp = 0x7f0702b3;
    public static final int _94sdp = 0x7f0702b4;
    public static final int _94ssp = 0x7f0702b5;
    public static final int _95sdp = 0x7f0702b6;
    public static final int _95ssp = 0x7f0702b7;
    public static final int _96sdp = 0x7f0702b8;
    public static final int _96ssp = 0x7f0702b9;
    public static final int _97sdp = 0x7f0702ba;
    public static final int _97ssp = 0x7f0702bb;
    public static final int _98sdp = 0x7f0702bc;
    public static final int _98ssp = 0x7f0702bd;
    public static final int _99sdp = 0x7f0702be;
    public static final int _99ssp = 0x7f0702bf;
    /**
     * _9sdp and _9ssp, entries 704 and 705 (0x2c0, 0x2c1), are the last names in the numeric
     * group. The letter m of _minus sorts after every digit, so the negative names come next.
     */
    public static final int _9sdp = 0x7f0702c0;
    public static final int _9ssp = 0x7f0702c1;
    /**
     * The negative group holds 60 entries, from 0x2c2 (706) to 0x2fd (765): 0x2fd - 0x2c2 + 1 =
     * 60. Only sdp forms appear here, covering 1 to 60. Ordering is again by character, so
     * _minus10sdp through _minus19sdp precede _minus1sdp.
     */
    public static final int _minus10sdp = 0x7f0702c2;
    public static final int _minus11sdp = 0x7f0702c3;
    public static final int _minus12sdp = 0x7f0702c4;
    public static final int _minus13sdp = 0x7f0702c5;
    public static final int _minus14sdp = 0x7f0702c6;
    public static final int _minus15sdp = 0x7f0702c7;
    public static final int _minus16sdp = 0x7f0702c8;
    public static final int _minus17sdp = 0x7f0702c9;
    public static final int _minus18sdp = 0x7f0702ca;
    public static final int _minus19sdp = 0x7f0702cb;
    /**
     * _minus1sdp is entry 716 (0x2cc), after _minus19sdp, because s in "_minus1s" is higher than
     * the digit in "_minus19". Each single-digit negative name takes this position after its
     * two-digit siblings.
     */
    public static final int _minus1sdp = 0x7f0702cc;
    public static final int _minus20sdp = 0x7f0702cd;
    public static final int _minus21sdp = 0x7f0702ce;
    public static final int _minus22sdp = 0x7f0702cf;
    public static final int _minus23sdp = 0x7f0702d0;
    public static final int _minus24sdp = 0x7f0702d1;
    public static final int _minus25sdp = 0x7f0702d2;
    public static final int _minus26sdp = 0x7f0702d3;
    public static final int _minus27sdp = 0x7f0702d4;
    public static final int _minus28sdp = 0x7f0702d5;
    public static final int _minus29sdp = 0x7f0702d6;
    public static final int _minus2sdp = 0x7f0702d7;
    public static final int _minus30sdp = 0x7f0702d8;
    public static final int _minus31sdp = 0x7f0702d9;
    public static final int _minus32sdp = 0x7f0702da;
    public static final int _minus33sdp = 0x7f0702db;
    public static final int _minus34sdp = 0x7f0702dc;
    public static final int _minus35sdp = 0x7f0702dd;
    public static final int _minus36sdp = 0x7f0702de;
    public static final int _minus37sdp = 0x7f0702df;
    public static final int _minus38sdp = 0x7f0702e0;
    public static final int _minus39sdp = 0x7f0702e1;
    public static final int _minus3sdp = 0x7f0702e2;
    public static final int _minus40sdp = 0x7f0702e3;
    public static final int _minus41sdp = 0x7f0702e4;
    public static final int _minus42sdp = 0x7f0702e5;
    public static final int _minus43sdp = 0x7f0702e6;
    public static final int _minus44sdp = 0x7f0702e7;
    public static final int _minus45sdp = 0x7f0702e8;
    public static final int _minus46sdp = 0x7f0702e9;
    public static final int _minus47sdp = 0x7f0702ea;
    public static final int _minus48sdp = 0x7f0702eb;
    public static final int _minus49sdp = 0x7f0702ec;
    public static final int _minus4sdp = 0x7f0702ed;
    public static final int _minus50sdp = 0x7f0702ee;
    public static final int _minus51sdp = 0x7f0702ef;
    public static final int _minus52sdp = 0x7f0702f0;
    public static final int _minus53sdp = 0x7f0702f1;
    public static final int _minus54sdp = 0x7f0702f2;
    public static final int _minus55sdp = 0x7f0702f3;
    public static final int _minus56sdp = 0x7f0702f4;
    public static final int _minus57sdp = 0x7f0702f5;
    public static final int _minus58sdp = 0x7f0702f6;
    public static final int _minus59sdp = 0x7f0702f7;
    public static final int _minus5sdp = 0x7f0702f8;
    /**
     * _minus60sdp (entry 761) comes right after _minus5sdp, because "_minus6" has no name starting
     * "_minus6" and a further digit other than 0. _minus6sdp to _minus9sdp then follow one per
     * entry.
     */
    public static final int _minus60sdp = 0x7f0702f9;
    public static final int _minus6sdp = 0x7f0702fa;
    public static final int _minus7sdp = 0x7f0702fb;
    public static final int _minus8sdp = 0x7f0702fc;
    public static final int _minus9sdp = 0x7f0702fd;
    /**
     * First lowercase-initial name, at entry 766 (0x2fe). Every remaining constant starts with a
     * lowercase letter, and the names stay in character order down to the last field. Within this
     * run, underscore (95) ranks below every lowercase letter, so "abc_a..." names precede
     * "abc_b..." names, and so on.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f0702fe;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f0702ff;
    /**
     * abc_action_bar_default_height_material is entry 768 (0x300), where the low 16 bits cross
     * another 0x100 boundary with no gap.
     */
    public static final int abc_action_bar_default_height_material = 0x7f070300;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070301;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070302;
    public static final int abc_action_bar_elevation_material = 0x7f070303;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070304;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f070305;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f070306;
    public static final int abc_action_bar_stacked_max_height = 0x7f070307;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f070308;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070309;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07030a;
    public static final int abc_action_button_min_height_material = 0x7f07030b;
    public static final int abc_action_button_min_width_material = 0x7f07030c;
    public static final int abc_action_button_min_width_overflow_material = 0x7f07030d;
    /**
     * The "abc_alert" names follow "abc_action" because, at the fifth character, l (108) is above
     * c (99).
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f07030e;
    public static final int abc_alert_dialog_button_dimen = 0x7f07030f;
    public static final int abc_button_inset_horizontal_material = 0x7f070310;
    public static final int abc_button_inset_vertical_material = 0x7f070311;
    public static final int abc_button_padding_horizontal_material = 0x7f070312;
    public static final int abc_button_padding_vertical_material = 0x7f070313;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070314;
    public static final int abc_config_prefDialogWidth = 0x7f070315;
    public static final int abc_control_corner_material = 0x7f070316;
    public static final int abc_control_inset_material = 0x7f070317;
    public static final int abc_control_padding_material = 0x7f070318;
    public static final int abc_dialog_corner_radius_material = 0x7f070319;
    public static final int abc_dialog_fixed_height_major = 0x7f07031a;
    public static final int abc_dialog_fixed_height_minor = 0x7f07031b;
    public static final int abc_dialog_fixed_width_major = 0x7f07031c;
    public static final int abc_dialog_fixed_width_minor = 0x7f07031d;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07031e;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f07031f;
    public static final int abc_dialog_min_width_major = 0x7f070320;
    public static final int abc_dialog_min_width_minor = 0x7f070321;
    public static final int abc_dialog_padding_material = 0x7f070322;
    public static final int abc_dialog_padding_top_material = 0x7f070323;
    public static final int abc_dialog_title_divider_material = 0x7f070324;
    /**
     * abc_disabled_alpha_material_dark and _light are neighbours because they share every
     * character up to the final word, and d is below l.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f070325;
    public static final int abc_disabled_alpha_material_light = 0x7f070326;
    public static final int abc_dropdownitem_icon_width = 0x7f070327;
    public static final int abc_dropdownitem_text_padding_left = 0x7f070328;
    public static final int abc_dropdownitem_text_padding_right = 0x7f070329;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07032a;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f07032b;
    public static final int abc_edit_text_inset_top_material = 0x7f07032c;
    public static final int abc_floating_window_z = 0x7f07032d;
    /**
     * The three list-item heights appear in the order large, plain, small. After
     * "abc_list_item_height_", the letter l is below m in "material", which is below s.
     */
    public static final int abc_list_item_height_large_material = 0x7f07032e;
    public static final int abc_list_item_height_material = 0x7f07032f;
    public static final int abc_list_item_height_small_material = 0x7f070330;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070331;
    public static final int abc_panel_menu_list_width = 0x7f070332;
    public static final int abc_progress_bar_height_material = 0x7f070333;
    public static final int abc_search_view_preferred_height = 0x7f070334;
    public static final int abc_search_view_preferred_width = 0x7f070335;
    public static final int abc_seekbar_track_background_height_material = 0x7f070336;
    public static final int abc_seekbar_track_progress_height_material = 0x7f070337;
    public static final int abc_select_dialog_padding_start_material = 0x7f070338;
    /**
     * The abc_star_ names appear as big, medium, small, following the letters b, m and s rather
     * than any size order.
     */
    public static final int abc_star_big = 0x7f070339;
    public static final int abc_star_medium = 0x7f07033a;
    public static final int abc_star_small = 0x7f07033b;
    public static final int abc_switch_padding = 0x7f07033c;
    /**
     * The abc_text_size_ constants are ordered by the word after "size_", alphabetically. The
     * numbered variants (display_1 to display_4, body_1, body_2) follow digit order within each
     * word.
     */
    public static final int abc_text_size_body_1_material = 0x7f07033d;
    public static final int abc_text_size_body_2_material = 0x7f07033e;
    public static final int abc_text_size_button_material = 0x7f07033f;
    public static final int abc_text_size_caption_material = 0x7f070340;
    public static final int abc_text_size_display_1_material = 0x7f070341;
    public static final int abc_text_size_display_2_material = 0x7f070342;
    public static final int abc_text_size_display_3_material = 0x7f070343;
    public static final int abc_text_size_display_4_material = 0x7f070344;
    public static final int abc_text_size_headline_material = 0x7f070345;
    public static final int abc_text_size_large_material = 0x7f070346;
    public static final int abc_text_size_medium_material = 0x7f070347;
    public static final int abc_text_size_menu_header_material = 0x7f070348;
    public static final int abc_text_size_menu_material = 0x7f070349;
    public static final int abc_text_size_small_material = 0x7f07034a;
    public static final int abc_text_size_subhead_material = 0x7f07034b;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f07034c;
    public static final int abc_text_size_title_material = 0x7f07034d;
    public static final int abc_text_size_title_material_toolbar = 0x7f07034e;
    /**
     * action_bar_offset follows every abc_ name because c in "ac" is above b in "ab".
     * action_bar_size then follows offset, since o is below s.
     */
    public static final int action_bar_offset = 0x7f07034f;
    public static final int action_bar_size = 0x7f070350;
    public static final int activity_horizontal_margin = 0x7f070351;
    public static final int activity_vertical_margin = 0x7f070352;
    public static final int appcompat_dialog_background_inset = 0x7f070353;
    /**
     * Inside a name, an uppercase letter sorts below lowercase letters and the underscore.
     * bannerContentWeight (entry 854, 0x354) therefore precedes bannerWeightSum, since C is below
     * W, and both precede browser_actions_... because a is below r.
     */
    public static final int bannerContentWeight = 0x7f070354;
    public static final int bannerWeightSum = 0x7f070355;
    public static final int browser_actions_context_menu_max_width = 0x7f070356;
    public static final int browser_actions_context_menu_min_padding = 0x7f070357;
    public static final int btn_corner_radius = 0x7f070358;
    public static final int btn_margin = 0x7f070359;
    public static final int btn_min_height = 0x7f07035a;
    public static final int btn_min_width = 0x7f07035b;
    public static final int button_margin = 0x7f07035c;
    public static final int button_text_size_dialog = 0x7f07035d;
    /**
     * The cardview_ names come after the button names because a in "ca" is above u in "bu"? No: b
     * is below c, so all b-initial names precede all c-initial names, and cardview_ follows
     * button_text_size_dialog.
     */
    public static final int cardview_compat_inset_shadow = 0x7f07035e;
    public static final int cardview_default_elevation = 0x7f07035f;
    public static final int cardview_default_radius = 0x7f070360;
    /**
     * ccp_padding falls between cardview_default_radius and clock_face_margin_start: the second
     * letter c is above a and below l.
     */
    public static final int ccp_padding = 0x7f070361;
    public static final int clock_face_margin_start = 0x7f070362;
    public static final int compat_button_inset_horizontal_material = 0x7f070363;
    public static final int compat_button_inset_vertical_material = 0x7f070364;
    public static final int compat_button_padding_horizontal_material = 0x7f070365;
    public static final int compat_button_padding_vertical_material = 0x7f070366;
    public static final int compat_control_corner_material = 0x7f070367;
    public static final int compat_notification_large_icon_max_height = 0x7f070368;
    public static final int compat_notification_large_icon_max_width = 0x7f070369;
    /**
     * def_drawer_elevation and default_dimension share "def". The underscore (95) is below a (97),
     * so def_drawer_elevation takes entry 874 and default_dimension entry 875.
     */
    public static final int def_drawer_elevation = 0x7f07036a;
    public static final int default_dimension = 0x7f07036b;
    /**
     * The design_ group runs from entry 876 (0x36c) to entry 923 (0x39b). Within it, sub-groups
     * follow their second word alphabetically: appbar, bottom, fab, navigation, snackbar, tab,
     * textinput.
     */
    public static final int design_appbar_elevation = 0x7f07036c;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f07036d;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f07036e;
    public static final int design_bottom_navigation_active_text_size = 0x7f07036f;
    public static final int design_bottom_navigation_elevation = 0x7f070370;
    public static final int design_bottom_navigation_height = 0x7f070371;
    public static final int design_bottom_navigation_icon_size = 0x7f070372;
    public static final int design_bottom_navigation_item_max_width = 0x7f070373;
    public static final int design_bottom_navigation_item_min_width = 0x7f070374;
    public static final int design_bottom_navigation_label_padding = 0x7f070375;
    public static final int design_bottom_navigation_margin = 0x7f070376;
    public static final int design_bottom_navigation_shadow_height = 0x7f070377;
    public static final int design_bottom_navigation_text_size = 0x7f070378;
    public static final int design_bottom_sheet_elevation = 0x7f070379;
    public static final int design_bottom_sheet_modal_elevation = 0x7f07037a;
    public static final int design_bottom_sheet_peek_height_min = 0x7f07037b;
    public static final int design_fab_border_width = 0x7f07037c;
    public static final int design_fab_elevation = 0x7f07037d;
    public static final int design_fab_image_size = 0x7f07037e;
    public static final int design_fab_size_mini = 0x7f07037f;
    public static final int design_fab_size_normal = 0x7f070380;
    public static final int design_fab_translation_z_hovered_focused = 0x7f070381;
    public static final int design_fab_translation_z_pressed = 0x7f070382;
    public static final int design_navigation_elevation = 0x7f070383;
    public static final int design_navigation_icon_padding = 0x7f070384;
    public static final int design_navigation_icon_size = 0x7f070385;
    public static final int design_navigation_item_horizontal_padding = 0x7f070386;
    public static final int design_navigation_item_icon_padding = 0x7f070387;
    public static final int design_navigation_item_vertical_padding = 0x7f070388;
    public static final int design_navigation_max_width = 0x7f070389;
    public static final int design_navigation_padding_bottom = 0x7f07038a;
    public static final int design_navigation_separator_vertical_padding = 0x7f07038b;
    public static final int design_snackbar_action_inline_max_width = 0x7f07038c;
    public static final int design_snackbar_action_text_color_alpha = 0x7f07038d;
    public static final int design_snackbar_background_corner_radius = 0x7f07038e;
    public static final int design_snackbar_elevation = 0x7f07038f;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070390;
    public static final int design_snackbar_max_width = 0x7f070391;
    public static final int design_snackbar_min_width = 0x7f070392;
    public static final int design_snackbar_padding_horizontal = 0x7f070393;
    public static final int design_snackbar_padding_vertical = 0x7f070394;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f070395;
    public static final int design_snackbar_text_size = 0x7f070396;
    public static final int design_tab_max_width = 0x7f070397;
    public static final int design_tab_scrollable_min_width = 0x7f070398;
    public static final int design_tab_text_size = 0x7f070399;
    public static final int design_tab_text_size_2line = 0x7f07039a;
    /**
     * design_textinput_caption_translate_y (entry 923, 0x39b) closes the design_ group. The
     * detail_ names that follow differ from "design" at the fourth character, where t is above s.
     */
    public static final int design_textinput_caption_translate_y = 0x7f07039b;
    /**
     * detail_Telralor1 and detail_Beldeno (indexes 924 and 925) come before details_textSize because
     * the underscore after "detail" sorts before s.
     */
    public static final int detail_Telralor1 = 0x7f07039c;
    public static final int detail_Beldeno = 0x7f07039d;
    /**
     * details_textSize is entry 926 (0x39e). It shares "detail" with the two names just above it,
     * so its placement is decided only by the character after that shared stem.
     */
    public static final int details_textSize = 0x7f07039e;
    /**
     * dialogHeightPct and dialogWidthPct come before dialog_detail_text_size because H (72) and W
     * (87) are below the underscore. details_ precedes all three because e is below i at the
     * second position.
     */
    public static final int dialogHeightPct = 0x7f07039f;
    public static final int dialogWidthPct = 0x7f0703a0;
    public static final int dialog_detail_text_size = 0x7f0703a1;
    public static final int dialog_title_text_size = 0x7f0703a2;
    /**
     * disabled_alpha_material_dark and _light follow the dialog_ names since s is above a at the
     * third letter. This is a separate field from abc_disabled_alpha_material_dark with its own
     * entry (931 versus 805).
     */
    public static final int disabled_alpha_material_dark = 0x7f0703a3;
    public static final int disabled_alpha_material_light = 0x7f0703a4;
    /**
     * dp_0_5 (entry 933) precedes dp_1 because digit 0 is below 1. The dp_ run stops at dp_4,
     * entry 937 (0x3a9).
     */
    public static final int dp_0_5 = 0x7f0703a5;
    public static final int dp_1 = 0x7f0703a6;
    public static final int dp_2 = 0x7f0703a7;
    public static final int dp_3 = 0x7f0703a8;
    public static final int dp_4 = 0x7f0703a9;
    public static final int et_error = 0x7f0703aa;
    /**
     * fastscroll__bubble_corner has a doubled underscore. Because _ (95) is below d (100), all
     * eight fastscroll__ names precede fastscroll_default_thickness. fastscroll_margin and
     * fastscroll_minimum_range then follow in a-before-i order.
     */
    public static final int fastscroll__bubble_corner = 0x7f0703ab;
    public static final int fastscroll__bubble_size = 0x7f0703ac;
    public static final int fastscroll__handle_clickable_width = 0x7f0703ad;
    public static final int fastscroll__handle_corner = 0x7f0703ae;
    public static final int fastscroll__handle_height = 0x7f0703af;
    public static final int fastscroll__handle_inset = 0x7f0703b0;
    public static final int fastscroll__handle_padding = 0x7f0703b1;
    public static final int fastscroll__handle_width = 0x7f0703b2;
    public static final int fastscroll_default_thickness = 0x7f0703b3;
    public static final int fastscroll_margin = 0x7f0703b4;
    public static final int fastscroll_minimum_range = 0x7f0703b5;
    /**
     * google_1x sits alone between the f and h groups, at entry 950 (0x3b6).
     */
    public static final int google_1x = 0x7f0703b6;
    public static final int height_news_ads_image = 0x7f0703b7;
    public static final int height_video_item_image = 0x7f0703b8;
    public static final int highlight_alpha_material_colored = 0x7f0703b9;
    public static final int highlight_alpha_material_dark = 0x7f0703ba;
    public static final int highlight_alpha_material_light = 0x7f0703bb;
    public static final int hint_alpha_material_dark = 0x7f0703bc;
    public static final int hint_alpha_material_light = 0x7f0703bd;
    public static final int hint_pressed_alpha_material_dark = 0x7f0703be;
    public static final int hint_pressed_alpha_material_light = 0x7f0703bf;
    /**
     * The ic_ sizes 16, 24, 30 and 36 take entries 960 to 963. For these two-digit numbers,
     * character order happens to match numeric order.
     */
    public static final int ic_16 = 0x7f0703c0;
    public static final int ic_24 = 0x7f0703c1;
    public static final int ic_30 = 0x7f0703c2;
    public static final int ic_36 = 0x7f0703c3;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0703c4;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0703c5;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f0703c6;
    public static final int keyboard_height = 0x7f0703c7;
    /**
     * list_Telralor (entry 968) shares its spelling with detail_Telralor1 and title_Telralor only
     * after the underscore. Each is a separate field with its own entry.
     */
    public static final int list_Telralor = 0x7f0703c8;
    public static final int log_popup_up_width = 0x7f0703c9;
    public static final int log_popup_up_width_large = 0x7f0703ca;
    public static final int log_popup_up_width_x_large = 0x7f0703cb;
    /**
     * The m3_ group (entries 972 to 1110) precedes material_ because digit 3 is below every
     * letter. Inside it, names are ordered by the word after "m3_": alert, appbar, badge, bottom,
     * btn, card, chip and so on.
     */
    public static final int m3_alert_dialog_corner_size = 0x7f0703cc;
    public static final int m3_alert_dialog_elevation = 0x7f0703cd;
    public static final int m3_alert_dialog_icon_margin = 0x7f0703ce;
    public static final int m3_alert_dialog_icon_size = 0x7f0703cf;
    public static final int m3_alert_dialog_title_bottom_margin = 0x7f0703d0;
    public static final int m3_appbar_expanded_title_margin_bottom = 0x7f0703d1;
    public static final int m3_appbar_expanded_title_margin_horizontal = 0x7f0703d2;
    public static final int m3_appbar_scrim_height_trigger = 0x7f0703d3;
    public static final int m3_appbar_scrim_height_trigger_large = 0x7f0703d4;
    public static final int m3_appbar_scrim_height_trigger_medium = 0x7f0703d5;
    public static final int m3_appbar_size_compact = 0x7f0703d6;
    public static final int m3_appbar_size_large = 0x7f0703d7;
    public static final int m3_appbar_size_medium = 0x7f0703d8;
    public static final int m3_badge_horizontal_offset = 0x7f0703d9;
    public static final int m3_badge_radius = 0x7f0703da;
    public static final int m3_badge_vertical_offset = 0x7f0703db;
    public static final int m3_badge_with_text_horizontal_offset = 0x7f0703dc;
    public static final int m3_badge_with_text_radius = 0x7f0703dd;
    public static final int m3_badge_with_text_vertical_offset = 0x7f0703de;
    public static final int m3_bottom_nav_item_active_indicator_height = 0x7f0703df;
    public static final int m3_bottom_nav_item_active_indicator_margin_horizontal = 0x7f0703e0;
    public static final int m3_bottom_nav_item_active_indicator_width = 0x7f0703e1;
    public static final int m3_bottom_nav_item_padding_bottom = 0x7f0703e2;
    public static final int m3_bottom_nav_item_padding_top = 0x7f0703e3;
    public static final int m3_bottom_nav_min_height = 0x7f0703e4;
    public static final int m3_bottom_sheet_elevation = 0x7f0703e5;
    public static final int m3_bottom_sheet_modal_elevation = 0x7f0703e6;
    public static final int m3_bottomappbar_fab_cradle_margin = 0x7f0703e7;
    public static final int m3_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0703e8;
    public static final int m3_bottomappbar_fab_cradle_vertical_offset = 0x7f0703e9;
    public static final int m3_btn_dialog_btn_min_width = 0x7f0703ea;
    public static final int m3_btn_dialog_btn_spacing = 0x7f0703eb;
    public static final int m3_btn_disabled_elevation = 0x7f0703ec;
    public static final int m3_btn_disabled_translation_z = 0x7f0703ed;
    public static final int m3_btn_elevated_btn_elevation = 0x7f0703ee;
    public static final int m3_btn_elevation = 0x7f0703ef;
    public static final int m3_btn_icon_btn_padding_left = 0x7f0703f0;
    public static final int m3_btn_icon_btn_padding_right = 0x7f0703f1;
    public static final int m3_btn_icon_only_default_padding = 0x7f0703f2;
    public static final int m3_btn_icon_only_default_size = 0x7f0703f3;
    public static final int m3_btn_icon_only_icon_padding = 0x7f0703f4;
    public static final int m3_btn_icon_only_min_width = 0x7f0703f5;
    public static final int m3_btn_inset = 0x7f0703f6;
    public static final int m3_btn_max_width = 0x7f0703f7;
    public static final int m3_btn_padding_bottom = 0x7f0703f8;
    public static final int m3_btn_padding_left = 0x7f0703f9;
    public static final int m3_btn_padding_right = 0x7f0703fa;
    public static final int m3_btn_padding_top = 0x7f0703fb;
    public static final int m3_btn_stroke_size = 0x7f0703fc;
    public static final int m3_btn_text_btn_icon_padding_left = 0x7f0703fd;
    public static final int m3_btn_text_btn_icon_padding_right = 0x7f0703fe;
    public static final int m3_btn_text_btn_padding_left = 0x7f0703ff;
    public static final int m3_btn_text_btn_padding_right = 0x7f070400;
    public static final int m3_btn_translation_z_base = 0x7f070401;
    public static final int m3_btn_translation_z_hovered = 0x7f070402;
    public static final int m3_card_dragged_z = 0x7f070403;
    public static final int m3_card_elevated_dragged_z = 0x7f070404;
    public static final int m3_card_elevated_elevation = 0x7f070405;
    public static final int m3_card_elevated_hovered_z = 0x7f070406;
    public static final int m3_card_elevation = 0x7f070407;
    public static final int m3_card_hovered_z = 0x7f070408;
    public static final int m3_card_stroke_width = 0x7f070409;
    public static final int m3_chip_checked_hovered_translation_z = 0x7f07040a;
    public static final int m3_chip_corner_size = 0x7f07040b;
    public static final int m3_chip_disabled_translation_z = 0x7f07040c;
    public static final int m3_chip_dragged_translation_z = 0x7f07040d;
    public static final int m3_chip_elevated_elevation = 0x7f07040e;
    public static final int m3_chip_hovered_translation_z = 0x7f07040f;
    public static final int m3_chip_icon_size = 0x7f070410;
    public static final int m3_datepicker_elevation = 0x7f070411;
    public static final int m3_divider_heavy_thickness = 0x7f070412;
    public static final int m3_extended_fab_bottom_padding = 0x7f070413;
    public static final int m3_extended_fab_end_padding = 0x7f070414;
    public static final int m3_extended_fab_icon_padding = 0x7f070415;
    public static final int m3_extended_fab_min_height = 0x7f070416;
    public static final int m3_extended_fab_start_padding = 0x7f070417;
    public static final int m3_extended_fab_top_padding = 0x7f070418;
    public static final int m3_fab_border_width = 0x7f070419;
    public static final int m3_fab_corner_size = 0x7f07041a;
    public static final int m3_fab_translation_z_hovered_focused = 0x7f07041b;
    public static final int m3_fab_translation_z_pressed = 0x7f07041c;
    public static final int m3_large_fab_max_image_size = 0x7f07041d;
    public static final int m3_large_fab_size = 0x7f07041e;
    public static final int m3_menu_elevation = 0x7f07041f;
    public static final int m3_navigation_drawer_layout_corner_size = 0x7f070420;
    public static final int m3_navigation_item_horizontal_padding = 0x7f070421;
    public static final int m3_navigation_item_icon_padding = 0x7f070422;
    public static final int m3_navigation_item_shape_inset_bottom = 0x7f070423;
    public static final int m3_navigation_item_shape_inset_end = 0x7f070424;
    public static final int m3_navigation_item_shape_inset_start = 0x7f070425;
    public static final int m3_navigation_item_shape_inset_top = 0x7f070426;
    public static final int m3_navigation_item_vertical_padding = 0x7f070427;
    public static final int m3_navigation_menu_divider_horizontal_padding = 0x7f070428;
    public static final int m3_navigation_menu_headline_horizontal_padding = 0x7f070429;
    public static final int m3_navigation_rail_default_width = 0x7f07042a;
    public static final int m3_navigation_rail_item_active_indicator_height = 0x7f07042b;
    public static final int m3_navigation_rail_item_active_indicator_margin_horizontal = 0x7f07042c;
    public static final int m3_navigation_rail_item_active_indicator_width = 0x7f07042d;
    public static final int m3_navigation_rail_item_min_height = 0x7f07042e;
    public static final int m3_navigation_rail_item_padding_bottom = 0x7f07042f;
    public static final int m3_navigation_rail_item_padding_top = 0x7f070430;
    public static final int m3_ripple_default_alpha = 0x7f070431;
    public static final int m3_ripple_focused_alpha = 0x7f070432;
    public static final int m3_ripple_hovered_alpha = 0x7f070433;
    public static final int m3_ripple_pressed_alpha = 0x7f070434;
    public static final int m3_ripple_selectable_pressed_alpha = 0x7f070435;
    public static final int m3_slider_thumb_elevation = 0x7f070436;
    public static final int m3_snackbar_action_text_color_alpha = 0x7f070437;
    public static final int m3_snackbar_margin = 0x7f070438;
    /**
     * The six m3_sys_elevation_level constants take consecutive entries 1081 to 1086 (0x439 to
     * 0x43e), with level order matching digit order.
     */
    public static final int m3_sys_elevation_level0 = 0x7f070439;
    public static final int m3_sys_elevation_level1 = 0x7f07043a;
    public static final int m3_sys_elevation_level2 = 0x7f07043b;
    public static final int m3_sys_elevation_level3 = 0x7f07043c;
    public static final int m3_sys_elevation_level4 = 0x7f07043d;
    public static final int m3_sys_elevation_level5 = 0x7f07043e;
    public static final int m3_sys_shape_large_corner_size = 0x7f07043f;
    public static final int m3_sys_shape_medium_corner_size = 0x7f070440;
    public static final int m3_sys_shape_small_corner_size = 0x7f070441;
    public static final int m3_sys_state_dragged_state_layer_opacity = 0x7f070442;
    public static final int m3_sys_state_focus_state_layer_opacity = 0x7f070443;
    public static final int m3_sys_state_hover_state_layer_opacity = 0x7f070444;
    public static final int m3_sys_state_pressed_state_layer_opacity = 0x7f070445;
    /**
     * The typescale names alternate letter_spacing and text_size for each style. After the shared
     * prefix, l is below t, so letter_spacing always comes first in each pair.
     */
    public static final int m3_sys_typescale_body_large_letter_spacing = 0x7f070446;
    public static final int m3_sys_typescale_body_large_text_size = 0x7f070447;
    public static final int m3_sys_typescale_body_medium_letter_spacing = 0x7f070448;
    public static final int m3_sys_typescale_body_medium_text_size = 0x7f070449;
    public static final int m3_sys_typescale_body_small_letter_spacing = 0x7f07044a;
    public static final int m3_sys_typescale_body_small_text_size = 0x7f07044b;
    public static final int m3_sys_typescale_display_large_letter_spacing = 0x7f07044c;
    public static final int m3_sys_typescale_display_large_text_size = 0x7f07044d;
    public static final int m3_sys_typescale_display_medium_letter_spacing = 0x7f07044e;
    public static final int m3_sys_typescale_display_medium_text_size = 0x7f07044f;
    public static final int m3_sys_typescale_display_small_letter_spacing = 0x7f070450;
    public static final int m3_sys_typescale_display_small_text_size = 0x7f070451;
    public static final int m3_sys_typescale_headline_large_letter_spacing = 0x7f070452;
    public static final int m3_sys_typescale_headline_large_text_size = 0x7f070453;
    public static final int m3_sys_typescale_headline_medium_letter_spacing = 0x7f070454;
    public static final int m3_sys_typescale_headline_medium_text_size = 0x7f070455;
    public static final int m3_sys_typescale_headline_small_letter_spacing = 0x7f070456;
    public static final int m3_sys_typescale_headline_small_text_size = 0x7f070457;
    public static final int m3_sys_typescale_label_large_letter_spacing = 0x7f070458;
    public static final int m3_sys_typescale_label_large_text_size = 0x7f070459;
    public static final int m3_sys_typescale_label_medium_letter_spacing = 0x7f07045a;
    public static final int m3_sys_typescale_label_medium_text_size = 0x7f07045b;
    public static final int m3_sys_typescale_label_small_letter_spacing = 0x7f07045c;
    public static final int m3_sys_typescale_label_small_text_size = 0x7f07045d;
    public static final int m3_sys_typescale_title_large_letter_spacing = 0x7f07045e;
    public static final int m3_sys_typescale_title_large_text_size = 0x7f07045f;
    public static final int m3_sys_typescale_title_medium_letter_spacing = 0x7f070460;
    public static final int m3_sys_typescale_title_medium_text_size = 0x7f070461;
    public static final int m3_sys_typescale_title_small_letter_spacing = 0x7f070462;
    public static final int m3_sys_typescale_title_small_text_size = 0x7f070463;
    public static final int m3_timepicker_display_stroke_width = 0x7f070464;
    public static final int m3_timepicker_window_elevation = 0x7f070465;
    /**
     * material_ starts at entry 1111 (0x466). In the names that follow, material_font_1_3 and
     * material_font_2_0 sort by their first digit.
     */
    public static final int material_bottom_sheet_max_width = 0x7f070466;
    public static final int material_clock_display_padding = 0x7f070467;
    public static final int material_clock_face_margin_top = 0x7f070468;
    public static final int material_clock_hand_center_dot_radius = 0x7f070469;
    public static final int material_clock_hand_padding = 0x7f07046a;
    public static final int material_clock_hand_stroke_width = 0x7f07046b;
    public static final int material_clock_number_text_size = 0x7f07046c;
    public static final int material_clock_period_toggle_height = 0x7f07046d;
    public static final int material_clock_period_toggle_margin_left = 0x7f07046e;
    public static final int material_clock_period_toggle_width = 0x7f07046f;
    public static final int material_clock_size = 0x7f070470;
    public static final int material_cursor_inset_bottom = 0x7f070471;
    public static final int material_cursor_inset_top = 0x7f070472;
    public static final int material_cursor_width = 0x7f070473;
    public static final int material_divider_thickness = 0x7f070474;
    /**
     * material_emphasis_disabled precedes material_emphasis_disabled_background, because a name is
     * always ordered before a longer name it prefixes.
     */
    public static final int material_emphasis_disabled = 0x7f070475;
    public static final int material_emphasis_disabled_background = 0x7f070476;
    public static final int material_emphasis_high_type = 0x7f070477;
    public static final int material_emphasis_medium = 0x7f070478;
    public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f070479;
    public static final int material_filled_edittext_font_1_3_padding_top = 0x7f07047a;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f07047b;
    public static final int material_filled_edittext_font_2_0_padding_top = 0x7f07047c;
    public static final int material_font_1_3_box_collapsed_padding_top = 0x7f07047d;
    public static final int material_font_2_0_box_collapsed_padding_top = 0x7f07047e;
    public static final int material_helper_text_default_padding_top = 0x7f07047f;
    public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f070480;
    public static final int material_helper_text_font_1_3_padding_top = 0x7f070481;
    public static final int material_input_text_to_prefix_suffix_padding = 0x7f070482;
    public static final int material_text_view_test_line_height = 0x7f070483;
    public static final int material_text_view_test_line_height_override = 0x7f070484;
    public static final int material_textinput_default_width = 0x7f070485;
    public static final int material_textinput_max_width = 0x7f070486;
    public static final int material_textinput_min_width = 0x7f070487;
    public static final int material_time_picker_minimum_screen_height = 0x7f070488;
    public static final int material_time_picker_minimum_screen_width = 0x7f070489;
    public static final int material_timepicker_dialog_buttons_margin_top = 0x7f07048a;
    /**
     * minHigh, minImageHeight and minImageWidth fall between material_ and mtrl_. minHigh comes
     * first since H is below I, and Height precedes Width because H is below W.
     */
    public static final int minHigh = 0x7f07048b;
    public static final int minImageHeight = 0x7f07048c;
    public static final int minImageWidth = 0x7f07048d;
    /**
     * The mtrl_ group is the largest named group after the numeric ones, running from entry 1163
     * (0x48b... actually 0x48e) to entry 1360 (0x550). It follows min... names because t is above
     * i.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f07048e;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f07048f;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f070490;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f070491;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070492;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f070493;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070494;
    public static final int mtrl_badge_radius = 0x7f070495;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070496;
    public static final int mtrl_badge_text_size = 0x7f070497;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f070498;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f070499;
    public static final int mtrl_badge_with_text_radius = 0x7f07049a;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode precedes mtrl_bottomappbar_fab_bottom_margin, because
     * uppercase O is below the underscore at the character after "fab".
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07049b;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f07049c;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07049d;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f07049e;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f07049f;
    public static final int mtrl_bottomappbar_height = 0x7f0704a0;
    public static final int mtrl_btn_corner_radius = 0x7f0704a1;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0704a2;
    public static final int mtrl_btn_disabled_elevation = 0x7f0704a3;
    public static final int mtrl_btn_disabled_z = 0x7f0704a4;
    public static final int mtrl_btn_elevation = 0x7f0704a5;
    public static final int mtrl_btn_focused_z = 0x7f0704a6;
    public static final int mtrl_btn_hovered_z = 0x7f0704a7;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0704a8;
    public static final int mtrl_btn_icon_padding = 0x7f0704a9;
    public static final int mtrl_btn_inset = 0x7f0704aa;
    public static final int mtrl_btn_letter_spacing = 0x7f0704ab;
    public static final int mtrl_btn_max_width = 0x7f0704ac;
    public static final int mtrl_btn_padding_bottom = 0x7f0704ad;
    public static final int mtrl_btn_padding_left = 0x7f0704ae;
    public static final int mtrl_btn_padding_right = 0x7f0704af;
    public static final int mtrl_btn_padding_top = 0x7f0704b0;
    public static final int mtrl_btn_pressed_z = 0x7f0704b1;
    public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f0704b2;
    public static final int mtrl_btn_stroke_size = 0x7f0704b3;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0704b4;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0704b5;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0704b6;
    public static final int mtrl_btn_text_size = 0x7f0704b7;
    public static final int mtrl_btn_z = 0x7f0704b8;
    /**
     * The mtrl_calendar_ sub-group spans entries 1209 to 1250 (0x4b9 to 0x4e2). Its order follows
     * the words after "calendar_" rather than any layout position.
     */
    public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f0704b9;
    public static final int mtrl_calendar_action_height = 0x7f0704ba;
    public static final int mtrl_calendar_action_padding = 0x7f0704bb;
    public static final int mtrl_calendar_bottom_padding = 0x7f0704bc;
    public static final int mtrl_calendar_content_padding = 0x7f0704bd;
    public static final int mtrl_calendar_day_corner = 0x7f0704be;
    public static final int mtrl_calendar_day_height = 0x7f0704bf;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f0704c0;
    public static final int mtrl_calendar_day_today_stroke = 0x7f0704c1;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f0704c2;
    public static final int mtrl_calendar_day_width = 0x7f0704c3;
    public static final int mtrl_calendar_days_of_week_height = 0x7f0704c4;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f0704c5;
    public static final int mtrl_calendar_header_content_padding = 0x7f0704c6;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f0704c7;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f0704c8;
    public static final int mtrl_calendar_header_height = 0x7f0704c9;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f0704ca;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f0704cb;
    public static final int mtrl_calendar_header_text_padding = 0x7f0704cc;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f0704cd;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0704ce;
    public static final int mtrl_calendar_landscape_header_width = 0x7f0704cf;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0704d0;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f0704d1;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f0704d2;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0704d3;
    public static final int mtrl_calendar_navigation_height = 0x7f0704d4;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f0704d5;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0704d6;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0704d7;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0704d8;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0704d9;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0704da;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f0704db;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f0704dc;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0704dd;
    public static final int mtrl_calendar_year_corner = 0x7f0704de;
    public static final int mtrl_calendar_year_height = 0x7f0704df;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f0704e0;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f0704e1;
    public static final int mtrl_calendar_year_width = 0x7f0704e2;
    public static final int mtrl_card_checked_icon_margin = 0x7f0704e3;
    public static final int mtrl_card_checked_icon_size = 0x7f0704e4;
    public static final int mtrl_card_corner_radius = 0x7f0704e5;
    public static final int mtrl_card_dragged_z = 0x7f0704e6;
    public static final int mtrl_card_elevation = 0x7f0704e7;
    public static final int mtrl_card_spacing = 0x7f0704e8;
    public static final int mtrl_chip_pressed_translation_z = 0x7f0704e9;
    public static final int mtrl_chip_text_size = 0x7f0704ea;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f0704eb;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0704ec;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0704ed;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0704ee;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f0704ef;
    public static final int mtrl_extended_fab_corner_radius = 0x7f0704f0;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f0704f1;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0704f2;
    public static final int mtrl_extended_fab_elevation = 0x7f0704f3;
    public static final int mtrl_extended_fab_end_padding = 0x7f0704f4;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f0704f5;
    public static final int mtrl_extended_fab_icon_size = 0x7f0704f6;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0704f7;
    public static final int mtrl_extended_fab_min_height = 0x7f0704f8;
    public static final int mtrl_extended_fab_min_width = 0x7f0704f9;
    public static final int mtrl_extended_fab_start_padding = 0x7f0704fa;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f0704fb;
    public static final int mtrl_extended_fab_top_padding = 0x7f0704fc;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f0704fd;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0704fe;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0704ff;
    public static final int mtrl_fab_elevation = 0x7f070500;
    public static final int mtrl_fab_min_touch_target = 0x7f070501;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f070502;
    public static final int mtrl_fab_translation_z_pressed = 0x7f070503;
    /**
     * The mtrl_high_ripple and mtrl_low_ripple names are separated by mtrl_large_touch_target,
     * because h is below l and "la" is below "lo".
     */
    public static final int mtrl_high_ripple_default_alpha = 0x7f070504;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f070505;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f070506;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f070507;
    public static final int mtrl_large_touch_target = 0x7f070508;
    public static final int mtrl_low_ripple_default_alpha = 0x7f070509;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f07050a;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f07050b;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f07050c;
    public static final int mtrl_min_touch_target_size = 0x7f07050d;
    public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f07050e;
    public static final int mtrl_navigation_bar_item_default_margin = 0x7f07050f;
    public static final int mtrl_navigation_elevation = 0x7f070510;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f070511;
    public static final int mtrl_navigation_item_icon_padding = 0x7f070512;
    public static final int mtrl_navigation_item_icon_size = 0x7f070513;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f070514;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f070515;
    public static final int mtrl_navigation_rail_active_text_size = 0x7f070516;
    public static final int mtrl_navigation_rail_compact_width = 0x7f070517;
    public static final int mtrl_navigation_rail_default_width = 0x7f070518;
    public static final int mtrl_navigation_rail_elevation = 0x7f070519;
    public static final int mtrl_navigation_rail_icon_margin = 0x7f07051a;
    public static final int mtrl_navigation_rail_icon_size = 0x7f07051b;
    public static final int mtrl_navigation_rail_margin = 0x7f07051c;
    public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f07051d;
    public static final int mtrl_navigation_rail_text_size = 0x7f07051e;
    /**
     * The circular progress names are ordered by suffix: the bare name first, then _extra_small,
     * _medium, _small, following prefix-first and e-m-s letter order.
     */
    public static final int mtrl_progress_circular_inset = 0x7f07051f;
    public static final int mtrl_progress_circular_inset_extra_small = 0x7f070520;
    public static final int mtrl_progress_circular_inset_medium = 0x7f070521;
    public static final int mtrl_progress_circular_inset_small = 0x7f070522;
    public static final int mtrl_progress_circular_radius = 0x7f070523;
    public static final int mtrl_progress_circular_size = 0x7f070524;
    public static final int mtrl_progress_circular_size_extra_small = 0x7f070525;
    public static final int mtrl_progress_circular_size_medium = 0x7f070526;
    public static final int mtrl_progress_circular_size_small = 0x7f070527;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f070528;
    public static final int mtrl_progress_circular_track_thickness_medium = 0x7f070529;
    public static final int mtrl_progress_circular_track_thickness_small = 0x7f07052a;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f07052b;
    public static final int mtrl_progress_track_thickness = 0x7f07052c;
    public static final int mtrl_shape_corner_size_large_component = 0x7f07052d;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f07052e;
    public static final int mtrl_shape_corner_size_small_component = 0x7f07052f;
    public static final int mtrl_slider_halo_radius = 0x7f070530;
    public static final int mtrl_slider_label_padding = 0x7f070531;
    public static final int mtrl_slider_label_radius = 0x7f070532;
    public static final int mtrl_slider_label_square_side = 0x7f070533;
    public static final int mtrl_slider_thumb_elevation = 0x7f070534;
    public static final int mtrl_slider_thumb_radius = 0x7f070535;
    public static final int mtrl_slider_track_height = 0x7f070536;
    public static final int mtrl_slider_track_side_padding = 0x7f070537;
    public static final int mtrl_slider_track_top = 0x7f070538;
    public static final int mtrl_slider_widget_height = 0x7f070539;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07053a;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f07053b;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07053c;
    public static final int mtrl_snackbar_margin = 0x7f07053d;
    public static final int mtrl_snackbar_message_margin_horizontal = 0x7f07053e;
    public static final int mtrl_snackbar_padding_horizontal = 0x7f07053f;
    public static final int mtrl_switch_thumb_elevation = 0x7f070540;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070541;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070542;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070543;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f070544;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070545;
    public static final int mtrl_textinput_counter_margin_start = 0x7f070546;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f070547;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070548;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f070549;
    public static final int mtrl_toolbar_default_height = 0x7f07054a;
    /**
     * The mtrl_tooltip_ names use camelCase suffixes. Their order arrowSize, cornerSize,
     * minHeight, minWidth, padding follows the first lowercase letter, then H before W.
     */
    public static final int mtrl_tooltip_arrowSize = 0x7f07054b;
    public static final int mtrl_tooltip_cornerSize = 0x7f07054c;
    public static final int mtrl_tooltip_minHeight = 0x7f07054d;
    public static final int mtrl_tooltip_minWidth = 0x7f07054e;
    public static final int mtrl_tooltip_padding = 0x7f07054f;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070550;
    /**
     * navigationWidth (entry 1361, 0x551) starts the n names. It precedes notification_ since a is
     * below o.
     */
    public static final int navigationWidth = 0x7f070551;
    /**
     * The notification_ names run from entry 1362 to entry 1380. notification_top_pad precedes
     * notification_top_pad_large_text because it is the shorter prefix.
     */
    public static final int notification_action_icon_size = 0x7f070552;
    public static final int notification_action_text_size = 0x7f070553;
    public static final int notification_big_circle_margin = 0x7f070554;
    public static final int notification_content_margin_start = 0x7f070555;
    public static final int notification_large_icon_height = 0x7f070556;
    public static final int notification_large_icon_width = 0x7f070557;
    public static final int notification_main_column_padding_top = 0x7f070558;
    public static final int notification_media_button_info_container_padding_left = 0x7f070559;
    public static final int notification_media_button_width_height = 0x7f07055a;
    public static final int notification_media_expanded_height = 0x7f07055b;
    public static final int notification_media_narrow_margin = 0x7f07055c;
    public static final int notification_media_padding = 0x7f07055d;
    public static final int notification_right_icon_size = 0x7f07055e;
    public static final int notification_right_side_padding_top = 0x7f07055f;
    public static final int notification_small_icon_background_padding = 0x7f070560;
    public static final int notification_small_icon_size_as_large = 0x7f070561;
    public static final int notification_subtext_size = 0x7f070562;
    public static final int notification_top_pad = 0x7f070563;
    public static final int notification_top_pad_large_text = 0x7f070564;
    public static final int paddingSmall = 0x7f070565;
    public static final int psp_logo_height = 0x7f070566;
    /**
     * The public_ group, from entry 1383 (0x567) to entry 1464 (0x5b8), is sorted by character,
     * not by number. Within each sub-group, two-digit numbers starting with 1 come before 2, which
     * is why public_margin_10 through public_margin_18 sit between public_margin_1 and
     * public_margin_2.
     */
    public static final int public_btn_min_height_30 = 0x7f070567;
    public static final int public_btn_min_height_36 = 0x7f070568;
    public static final int public_btn_min_width_64 = 0x7f070569;
    public static final int public_btn_min_width_70 = 0x7f07056a;
    public static final int public_margin_1 = 0x7f07056b;
    public static final int public_margin_10 = 0x7f07056c;
    public static final int public_margin_12 = 0x7f07056d;
    public static final int public_margin_14 = 0x7f07056e;
    public static final int public_margin_16 = 0x7f07056f;
    public static final int public_margin_18 = 0x7f070570;
    /**
     * public_margin_2 (entry 1393) follows public_margin_18 and precedes public_margin_20.
     * Likewise public_margin_4 comes after public_margin_32 and before public_margin_40.
     */
    public static final int public_margin_2 = 0x7f070571;
    public static final int public_margin_20 = 0x7f070572;
    public static final int public_margin_24 = 0x7f070573;
    public static final int public_margin_28 = 0x7f070574;
    public static final int public_margin_30 = 0x7f070575;
    public static final int public_margin_32 = 0x7f070576;
    public static final int public_margin_4 = 0x7f070577;
    public static final int public_margin_40 = 0x7f070578;
    public static final int public_margin_45 = 0x7f070579;
    public static final int public_margin_50 = 0x7f07057a;
    /**
     * public_margin_6 sits before public_margin_60 and public_margin_8 after public_margin_70,
     * following the same digit-by-digit rule. So any new margin value must be placed by its
     * characters, not its magnitude.
     */
    public static final int public_margin_6 = 0x7f07057b;
    public static final int public_margin_60 = 0x7f07057c;
    public static final int public_margin_70 = 0x7f07057d;
    public static final int public_margin_8 = 0x7f07057e;
    public static final int public_min_height_2 = 0x7f07057f;
    public static final int public_min_width_2 = 0x7f070580;
    public static final int public_padding_1 = 0x7f070581;
    public static final int public_padding_10 = 0x7f070582;
    public static final int public_padding_14 = 0x7f070583;
    public static final int public_padding_16 = 0x7f070584;
    public static final int public_padding_18 = 0x7f070585;
    /**
     * public_padding_2 (entry 1414) follows public_padding_18 for the same reason as the margin
     * names. The padding values that start with 1 (1, 10, 14, 16, 18) all come first.
     */
    public static final int public_padding_2 = 0x7f070586;
    public static final int public_padding_20 = 0x7f070587;
    public static final int public_padding_22 = 0x7f070588;
    public static final int public_padding_4 = 0x7f070589;
    public static final int public_padding_6 = 0x7f07058a;
    public static final int public_padding_8 = 0x7f07058b;
    public static final int public_radius_1 = 0x7f07058c;
    public static final int public_radius_2 = 0x7f07058d;
    public static final int public_radius_4 = 0x7f07058e;
    /**
     * The public_size_ names are all two-digit, so their character order matches numeric order,
     * from 10 at entry 1423 to 40 at entry 1439.
     */
    public static final int public_size_10 = 0x7f07058f;
    public static final int public_size_12 = 0x7f070590;
    public static final int public_size_14 = 0x7f070591;
    public static final int public_size_15 = 0x7f070592;
    public static final int public_size_16 = 0x7f070593;
    public static final int public_size_18 = 0x7f070594;
    public static final int public_size_20 = 0x7f070595;
    public static final int public_size_22 = 0x7f070596;
    public static final int public_size_24 = 0x7f070597;
    public static final int public_size_26 = 0x7f070598;
    public static final int public_size_28 = 0x7f070599;
    public static final int public_size_30 = 0x7f07059a;
    public static final int public_size_32 = 0x7f07059b;
    public static final int public_size_34 = 0x7f07059c;
    public static final int public_size_36 = 0x7f07059d;
    public static final int public_size_38 = 0x7f07059e;
    public static final int public_size_40 = 0x7f07059f;
    /**
     * public_tv_text_size sits between public_size_40 and public_vector_size_14 because t is
     * between s and v.
     */
    public static final int public_tv_text_size = 0x7f0705a0;
    public static final int public_vector_size_14 = 0x7f0705a1;
    public static final int public_vector_size_16 = 0x7f0705a2;
    public static final int public_vector_size_18 = 0x7f0705a3;
    public static final int public_vector_size_20 = 0x7f0705a4;
    public static final int public_vector_size_22 = 0x7f0705a5;
    public static final int public_vector_size_24 = 0x7f0705a6;
    public static final int public_vector_size_26 = 0x7f0705a7;
    public static final int public_vector_size_30 = 0x7f0705a8;
    public static final int public_vector_size_31 = 0x7f0705a9;
    public static final int public_vector_size_32 = 0x7f0705aa;
    public static final int public_vector_size_34 = 0x7f0705ab;
    public static final int public_vector_size_36 = 0x7f0705ac;
    public static final int public_vector_size_38 = 0x7f0705ad;
    public static final int public_vector_size_40 = 0x7f0705ae;
    public static final int public_vector_size_41 = 0x7f0705af;
    public static final int public_vector_size_42 = 0x7f0705b0;
    public static final int public_vector_size_43 = 0x7f0705b1;
    public static final int public_vector_size_44 = 0x7f0705b2;
    public static final int public_vector_size_45 = 0x7f0705b3;
    public static final int public_vector_size_46 = 0x7f0705b4;
    public static final int public_vector_size_48 = 0x7f0705b5;
    public static final int public_vector_size_54 = 0x7f0705b6;
    public static final int public_vector_size_60 = 0x7f0705b7;
    /**
     * public_vector_size_87 (entry 1464, 0x5b8) is the last public_ name. The vector sizes are all
     * two-digit, so they too run in numeric order.
     */
    public static final int public_vector_size_87 = 0x7f0705b8;
    /**
     * The qaury_ pair (entries 1465 and 1466) is the only group starting with q among lowercase
     * names. height precedes width.
     */
    public static final int qaury_image_height = 0x7f0705b9;
    public static final int qaury_image_width = 0x7f0705ba;
    /**
     * The shoText_ names precede showcase_ names: uppercase T is below lowercase w at the fourth
     * character.
     */
    public static final int shoText_hint_position_width = 0x7f0705bb;
    public static final int shoText_popup_pos_width = 0x7f0705bc;
    public static final int shoText_popup_width = 0x7f0705bd;
    public static final int showcase_radius = 0x7f0705be;
    public static final int showcase_radius_inner = 0x7f0705bf;
    public static final int showcase_radius_material = 0x7f0705c0;
    public static final int showcase_radius_outer = 0x7f0705c1;
    public static final int size_margin_top = 0x7f0705c2;
    public static final int slideshow_height = 0x7f0705c3;
    public static final int sms_resend_height = 0x7f0705c4;
    /**
     * The spacing_ names encode multiples with an underscore in place of a decimal point. Their
     * order 0_5x, 1_0x, 1_5x, 2_0x, 3_0x, 4_0x follows the digits character by character.
     */
    public static final int spacing_0_5x = 0x7f0705c5;
    public static final int spacing_1_0x = 0x7f0705c6;
    public static final int spacing_1_5x = 0x7f0705c7;
    public static final int spacing_2_0x = 0x7f0705c8;
    public static final int spacing_3_0x = 0x7f0705c9;
    public static final int spacing_4_0x = 0x7f0705ca;
    public static final int standard_padding4 = 0x7f0705cb;
    public static final int subtitle_corner_radius = 0x7f0705cc;
    public static final int subtitle_outline_width = 0x7f0705cd;
    public static final int subtitle_shadow_offset = 0x7f0705ce;
    public static final int subtitle_shadow_radius = 0x7f0705cf;
    /**
     * The sureList names follow subtitle_ because r is above b. Among them, Header, Items,
     * SureName, SureSubText and Title are ordered by their uppercase initials H, I, S, S, T;
     * SureName precedes SureSubText since N is below S.
     */
    public static final int sureListHeader = 0x7f0705d0;
    public static final int sureListItems = 0x7f0705d1;
    public static final int sureListSureName = 0x7f0705d2;
    public static final int sureListSureSubText = 0x7f0705d3;
    public static final int sureListTitle = 0x7f0705d4;
    /**
     * tS_EditText and the other tS_ names precede test_ names because uppercase S (83) is below
     * lowercase e (101). Within tS_, E, H, t and t order the four; tS_tab precedes tS_title_tv
     * since a is below i.
     */
    public static final int tS_EditText = 0x7f0705d5;
    public static final int tS_Header = 0x7f0705d6;
    public static final int tS_tab = 0x7f0705d7;
    public static final int tS_title_tv = 0x7f0705d8;
    /**
     * test_dimen (entry 1497, 0x5d9) starts the test_ run. It is followed by test_mtrl_... and
     * then the test_navigation_bar_ names, which end at entry 1509.
     */
    public static final int test_dimen = 0x7f0705d9;
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f0705da;
    public static final int test_navigation_bar_active_item_max_width = 0x7f0705db;
    public static final int test_navigation_bar_active_item_min_width = 0x7f0705dc;
    public static final int test_navigation_bar_active_text_size = 0x7f0705dd;
    public static final int test_navigation_bar_elevation = 0x7f0705de;
    public static final int test_navigation_bar_height = 0x7f0705df;
    public static final int test_navigation_bar_icon_size = 0x7f0705e0;
    public static final int test_navigation_bar_item_max_width = 0x7f0705e1;
    public static final int test_navigation_bar_item_min_width = 0x7f0705e2;
    public static final int test_navigation_bar_label_padding = 0x7f0705e3;
    public static final int test_navigation_bar_shadow_height = 0x7f0705e4;
    public static final int test_navigation_bar_text_size = 0x7f0705e5;
    /**
     * The textSize camelCase names come after test_ names, because x (120) is above s (115) at the
     * third character. They also come before text_padding, since uppercase S is below the
     * underscore.
     */
    public static final int textSizeContextNews = 0x7f0705e6;
    public static final int textSizeDayOfCalendar = 0x7f0705e7;
    public static final int textSizeHint = 0x7f0705e8;
    public static final int textSizeLabelNews = 0x7f0705e9;
    public static final int textSizeNavigationItem = 0x7f0705ea;
    public static final int textSizePaymentItem = 0x7f0705eb;
    public static final int textSizeShortCut = 0x7f0705ec;
    public static final int textSizeSubjectMainMenu = 0x7f0705ed;
    public static final int text_padding = 0x7f0705ee;
    public static final int text_size = 0x7f0705ef;
    /**
     * title_Telralor precedes title_textSize, because uppercase T (84) is below lowercase t (116)
     * at the first character after "title_".
     */
    public static final int title_Telralor = 0x7f0705f0;
    public static final int title_textSize = 0x7f0705f1;
    public static final int toolbar_height = 0x7f0705f2;
    /**
     * The tooltip_ names follow toolbar_height because t is above l at the fifth character.
     * tooltip_precise_anchor_extra_offset precedes its _threshold sibling since e is below t.
     */
    public static final int tooltip_corner_radius = 0x7f0705f3;
    public static final int tooltip_horizontal_padding = 0x7f0705f4;
    public static final int tooltip_margin = 0x7f0705f5;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0705f6;
    public static final int tooltip_precise_anchor_threshold = 0x7f0705f7;
    public static final int tooltip_vertical_padding = 0x7f0705f8;
    public static final int tooltip_y_offset_non_touch = 0x7f0705f9;
    public static final int tooltip_y_offset_touch = 0x7f0705fa;
    /**
     * The tv_ text sizes 10 to 30 occupy entries 1531 to 1541 (0x5fb to 0x605). As all are
     * two-digit even numbers, character order equals numeric order, and tv_20 lands exactly on low
     * half 0x600.
     */
    public static final int tv_10 = 0x7f0705fb;
    public static final int tv_12 = 0x7f0705fc;
    public static final int tv_14 = 0x7f0705fd;
    public static final int tv_16 = 0x7f0705fe;
    public static final int tv_18 = 0x7f0705ff;
    public static final int tv_20 = 0x7f070600;
    public static final int tv_22 = 0x7f070601;
    public static final int tv_24 = 0x7f070602;
    public static final int tv_26 = 0x7f070603;
    public static final int tv_28 = 0x7f070604;
    public static final int tv_30 = 0x7f070605;
    /**
     * The video_ names follow tv_ names since i is above... v matches, then i is below... "tv"
     * versus "vi": t is below v, so all t names come first.
     */
    public static final int video_cat_margin = 0x7f070606;
    public static final int video_cat_title_item_text_size = 0x7f070607;
    public static final int video_error_btn_text_size = 0x7f070608;
    public static final int video_sub_item_text_size = 0x7f070609;
    public static final int video_title_item_text_size = 0x7f07060a;
    /**
     * Last field, at entry 1547 (0x60b). Entries run from 0x000 to 0x60b with no gap, so the class
     * holds 1548 constants, one for each field declared above.
     */
    public static final int width_video_item_image = 0x7f07060b;

    /**
     * The private constructor stops outside code from creating instances. With no other
     * constructor declared, the class can never be instantiated from outside.
     */
    private R$dimen() {}
}
