package model;

/**
 * One row of the news table (TABALE_NEWS) as the news screens and the notification read it:
 * column names in comments. readStatus/sendStatus hold the integer columns read_st/send_st as
 * text; poll is "" and groupType 1 until those columns exist.
 */
public class NewsItem {
    public int idNews;              // idnew
    public String title;            // title
    public String titleNotify;      // titleNotify
    public String comment;          // comment
    public String content;          // content
    public String content2;         // content2
    public String imageLink1;       // imagelink1
    public String imageLink2;       // imagelink2
    public String imageLink3;       // imagelink3
    public String source;           // source
    public String statusIc;         // statusIc
    public int repeated;            // repeated
    public int timeRepeated;        // timerepeated
    public String backColor;        // backColor
    public String fontColor;        // fontColor
    public int likeCount;           // likeCount
    public int likeStatus;          // likeST
    public int countVisitor;        // countVisitor
    public String readStatus;       // read_st
    public String sendStatus;       // send_st
    public String date;             // date
    public String poll = "";        // poll
    public int groupType = 1;       // groupType
    public int item;                // item (the poll option chosen, -1 none)
}
