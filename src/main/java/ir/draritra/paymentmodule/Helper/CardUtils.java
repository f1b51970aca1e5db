/*
 * Card-number helpers: a Luhn validity test, a dashed display format, and a lookup from a card's
 * first six digits to a bank name and logo resource. The lookup runs in two stages. A string
 * switch turns the six-digit prefix into an index from 0 to 40, or -1 when the prefix is not
 * listed. A second switch then turns that index into a new CardBankInfo whose name is read from
 * the context's resources. Several prefixes share one branch. A card shorter than six characters
 * or with an unlisted prefix gets an empty name and a transparent logo.
 */
package ir.draritra.paymentmodule.Helper;

import android.content.Context;

import com.prilavel.hablolmatin.R;
import ir.draritra.paymentmodule.Screen.CardToCard.CardBankInfo;

public final class CardUtils {
    // Luhn check, doubling every second digit counted from the right
    public static boolean isValidCardNumber(final String s) {
        // The input must be all digits, or parseInt throws NumberFormatException. An empty string
        // sums to 0 and passes.
        int sum = 0;
        // i is 1-based, so s.length() - i is the distance from the last character. An odd
        // distance marks the digits that the right-to-left Luhn rule doubles, for any length.
        for (int i = 1; i <= s.length(); ++i) {
            int digit;
            if ((s.length() - i) % 2 == 0) {
                digit = Integer.parseInt(s.substring(i - 1, i));
            }
            else {
                // Subtracting 9 from a doubled digit above 9 equals adding its two digits: 7
                // doubles to 14, and 14 - 9 = 5 = 1 + 4.
                digit = Integer.parseInt(s.substring(i - 1, i)) * 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        // Example: "18" has length 2. The 1 sits at odd distance 1 and doubles to 2, the 8 stays
        // as it is, the sum is 10, so the number is valid.
        return sum % 10 == 0;
    }
    
    public static String formatCardNumberDashes(final String s) {
        // Needs at least 12 characters. Everything from position 12 onward stays as one last
        // group, so a 16-digit number gives four groups of four.
        return s.substring(0, 4) + "-" + s.substring(4, 8) + "-" + s.substring(8, 12) + "-" + s.substring(12);
    }
    
    public static CardBankInfo getBankInfo(final String s, final Context context) {
        // Starting at 0 lets the "207177" case leave the index unchanged and still reach the
        // index-0 branch. Changing this start value changes that prefix's result.
        int bankIndex = 0;
        final CardBankInfo cardBankInfo = new CardBankInfo();
        // s must not be null. A string shorter than six characters skips both switches and gets
        // the blank result at the end.
        if (s.length() >= 6) {
            final String substring = s.substring(0, 6);
            // Issuer prefix to bank index
            switch (substring) {
                case "207177":
                    break;
                case "502229":
                    bankIndex = 1;
                    break;
                case "502806":
                    bankIndex = 2;
                    break;
                case "502908":
                    bankIndex = 3;
                    break;
                case "502910":
                    bankIndex = 4;
                    break;
                case "502938":
                    bankIndex = 5;
                    break;
                case "504172":
                    bankIndex = 6;
                    break;
                case "504706":
                    bankIndex = 7;
                    break;
                case "505416":
                    bankIndex = 8;
                    break;
                case "505785":
                    bankIndex = 9;
                    break;
                case "585983":
                    bankIndex = 10;
                    break;
                case "589210":
                    bankIndex = 11;
                    break;
                case "589463":
                    bankIndex = 12;
                    break;
                case "603769":
                    bankIndex = 13;
                    break;
                case "603770":
                    bankIndex = 14;
                    break;
                case "603799":
                    bankIndex = 15;
                    break;
                case "606256":
                    bankIndex = 16;
                    break;
                case "606373":
                    bankIndex = 17;
                    break;
                case "610433":
                    bankIndex = 18;
                    break;
                case "621986":
                    bankIndex = 19;
                    break;
                case "622106":
                    bankIndex = 20;
                    break;
                case "627353":
                    bankIndex = 21;
                    break;
                case "627381":
                    bankIndex = 22;
                    break;
                case "627412":
                    bankIndex = 23;
                    break;
                case "627488":
                    bankIndex = 24;
                    break;
                case "627648":
                    bankIndex = 25;
                    break;
                case "627760":
                    bankIndex = 26;
                    break;
                case "627884":
                    bankIndex = 27;
                    break;
                case "627961":
                    bankIndex = 28;
                    break;
                case "628023":
                    bankIndex = 29;
                    break;
                case "636214":
                    bankIndex = 30;
                    break;
                case "636949":
                    bankIndex = 31;
                    break;
                case "637381":
                    bankIndex = 32;
                    break;
                case "639194":
                    bankIndex = 33;
                    break;
                case "639217":
                    bankIndex = 34;
                    break;
                case "639346":
                    bankIndex = 35;
                    break;
                case "639347":
                    bankIndex = 36;
                    break;
                case "639370":
                    bankIndex = 37;
                    break;
                case "639599":
                    bankIndex = 38;
                    break;
                case "639607":
                    bankIndex = 39;
                    break;
                case "991975":
                    bankIndex = 40;
                    break;
                default:
                    // -1 has no case in the second switch, so an unlisted prefix reaches that
                    // switch's default.
                    bankIndex = -1;
                    break;
            }
            // Every branch reads its name through context, so context must be non-null. Each
            // branch fills the object and returns at once.
            switch (bankIndex) {
                // Prefixes 207177 (index 0) and 627648 (index 25) share this name and logo.
                case 0:
                case 25: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.toseesaderat_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_toseesaderat;
                    return cardBankInfo;
                }
                // Prefixes 502229 (index 1) and 639347 (index 36) share this pair.
                case 1:
                case 36: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.pasargad_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_pasargad;
                    return cardBankInfo;
                }
                // Prefixes 502806 (index 2) and 504706 (index 7) share this pair.
                case 2:
                case 7: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.shahr_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_shahr;
                    return cardBankInfo;
                }
                // Only prefix 502908 reaches index 3.
                case 3: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.tosee_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_tosee;
                    return cardBankInfo;
                }
                // Prefixes 502910 (index 4) and 627488 (index 24) share this pair.
                case 4:
                case 24: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.karafarin_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_karafarin;
                    return cardBankInfo;
                }
                // Only prefix 502938 reaches index 5.
                case 5: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.dey_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_dey;
                    return cardBankInfo;
                }
                // Only prefix 504172 reaches index 6.
                case 6: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.resalat_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_resalat;
                    return cardBankInfo;
                }
                // Only prefix 505416 reaches index 8.
                case 8: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.gardeshgari_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_gardeshgari;
                    return cardBankInfo;
                }
                // Only prefix 505785 reaches index 9.
                case 9: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.iranzamin_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_iranzamin;
                    return cardBankInfo;
                }
                // Prefixes 585983 (index 10) and 627353 (index 21) share this pair.
                case 10:
                case 21: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.tejarat_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_tejarat;
                    return cardBankInfo;
                }
                // Only prefix 589210 reaches index 11.
                case 11: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.sepah_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_sapah;
                    return cardBankInfo;
                }
                // Only prefix 589463 reaches index 12.
                case 12: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.refah_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_refah;
                    return cardBankInfo;
                }
                // Only prefix 603769 reaches index 13.
                case 13: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.saderat_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_saderat;
                    return cardBankInfo;
                }
                // Prefixes 603770 (index 14) and 639217 (index 34) share this pair.
                case 14:
                case 34: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.keshavarzi_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_keshavarzi;
                    return cardBankInfo;
                }
                // Only prefix 603799 reaches index 15.
                case 15: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.melli_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_melli;
                    return cardBankInfo;
                }
                // Only prefix 606256 reaches index 16.
                case 16: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.melal_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_melal;
                    return cardBankInfo;
                }
                // Only prefix 606373 reaches index 17.
                case 17: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.mehriran_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_mehriran;
                    return cardBankInfo;
                }
                // Prefixes 610433 (index 18) and 991975 (index 40) share this pair.
                case 18:
                case 40: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.mellat_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_mellat;
                    return cardBankInfo;
                }
                // Only prefix 621986 reaches index 19.
                case 19: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.saman_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_saman;
                    return cardBankInfo;
                }
                // Three prefixes land here: 622106 (index 20), 627884 (index 27) and 639194 (index
                // 33).
                case 20:
                case 27:
                case 33: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.parsian_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_parsian;
                    return cardBankInfo;
                }
                // Prefixes 627381 (index 22) and 637381 (index 32) share this pair.
                case 22:
                case 32: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.ansaar_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_ansaar;
                    return cardBankInfo;
                }
                // Only prefix 627412 reaches index 23.
                case 23: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.en_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_en;
                    return cardBankInfo;
                }
                // Only prefix 627760 reaches index 26.
                case 26: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.post_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_post;
                    return cardBankInfo;
                }
                // Only prefix 627961 reaches index 28.
                case 28: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.sanat_madan_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_sanaatomadan;
                    return cardBankInfo;
                }
                // Only prefix 628023 reaches index 29.
                case 29: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.maskan_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_maskan;
                    return cardBankInfo;
                }
                // Only prefix 636214 reaches index 30.
                case 30: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.ayandeh_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_ayandeh;
                    return cardBankInfo;
                }
                // Only prefix 636949 reaches index 31.
                case 31: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.hekmatiranian_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_hekmatiranian;
                    return cardBankInfo;
                }
                // Only prefix 639346 reaches index 35.
                case 35: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.sina_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_sina;
                    return cardBankInfo;
                }
                // Only prefix 639370 reaches index 37.
                case 37: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.mehreghtesad_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_mehreghtesad;
                    return cardBankInfo;
                }
                // Only prefix 639599 reaches index 38.
                case 38: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.ghavamin_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_ghavamin;
                    return cardBankInfo;
                }
                // Only prefix 639607 reaches index 39.
                case 39: {
                    cardBankInfo.bankName = context.getResources().getString(R.string.sarmayeh_bank);
                    cardBankInfo.logoRes = R.drawable.ic_img_bank_sarmayeh;
                    return cardBankInfo;
                }
                // Every index from 0 to 40 has a case above, so only -1 gets here. The result
                // matches the short-input result below.
                default: {
                    cardBankInfo.bankName = "";
                    cardBankInfo.logoRes = R.drawable.ic_transparent;
                    return cardBankInfo;
                }
            }
        }
        cardBankInfo.bankName = "";
        cardBankInfo.logoRes = R.drawable.ic_transparent;
        return cardBankInfo;
    }
}
