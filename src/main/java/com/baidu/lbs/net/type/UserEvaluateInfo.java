/*
 * Holds one user review, with its scores, deletion flags, shop reply and labels, and carries it
 * between Android components as a Parcel. writeToParcel writes the fields in a fixed sequence, and
 * the Parcel constructor reads them back in exactly that sequence, because a Parcel stores values
 * by position only. The nested ShopReply and the CommentLabel list go through their own Parcelable
 * code, so their CREATOR fields must stay in place.
 */
package com.baidu.lbs.net.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserEvaluateInfo implements Parcelable, Serializable {
    /**
     * Android uses this creator to rebuild instances; it calls the Parcel constructor below.
     */
    public static final Parcelable.Creator<UserEvaluateInfo> CREATOR = new UserEvaluateInfo$1();
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    public String bad_dishes;
    public String city_name;
    public List<UserEvaluateInfo$CommentLabel> comment_labels;
    public String comment_show_id;
    public int comment_status;
    public String content;
    public String cost_time;
    public String create_time;
    public String delete_by;
    public String dish_score;
    public String order_id;
    public String pass_name;
    public String recommend_dishes;
    public String reply_delete_by;
    public int reply_id;
    public String score;
    public String service_score;
    public UserEvaluateInfo$ShopReply shop_reply;
    /**
     * Both deletion flags start as false for objects built with the no-argument constructor.
     */
    public boolean is_reply_deleted = false;
    public boolean is_deleted = false;
    public String comment_id;
    public String shop_name;
    public String source_name;
    public String waimai_release_id;

    public UserEvaluateInfo() {
    }

    /**
     * Reads each value in the same order writeToParcel writes it. Adding, removing or reordering a
     * field on only one side shifts every later read.
     */
    public UserEvaluateInfo(Parcel in) {
        this.comment_id = in.readString();
        this.content = in.readString();
        this.waimai_release_id = in.readString();
        this.shop_name = in.readString();
        this.order_id = in.readString();
        this.source_name = in.readString();
        this.score = in.readString();
        this.create_time = in.readString();
        this.reply_id = in.readInt();
        this.city_name = in.readString();
        // Any nonzero byte reads as true, which matches the 1 or 0 written for each flag.
        this.is_deleted = in.readByte() != (byte) 0;
        this.is_reply_deleted = in.readByte() != (byte) 0;
        this.delete_by = in.readString();
        this.reply_delete_by = in.readString();
        // The ShopReply class loader lets the stored class name resolve. A null shop_reply written
        // by writeParcelable reads back as null.
        this.shop_reply = (UserEvaluateInfo$ShopReply) in.readParcelable(UserEvaluateInfo$ShopReply.class.getClassLoader());
        this.cost_time = in.readString();
        this.pass_name = in.readString();
        this.service_score = in.readString();
        this.dish_score = in.readString();
        this.comment_status = in.readInt();
        this.comment_show_id = in.readString();
        this.recommend_dishes = in.readString();
        this.bad_dishes = in.readString();
        // A new list is always created here, so a comment_labels that was null when written comes
        // back as an empty list rather than null.
        this.comment_labels = new ArrayList<>();
        in.readList(this.comment_labels, UserEvaluateInfo$CommentLabel.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // i holds the is_reply_deleted byte and stays 1 unless the flag is false. For example,
        // is_reply_deleted false sets i to 0, and byte 0 is written.
        int i = 1;
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1679, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1679, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        dest.writeString(this.comment_id);
        dest.writeString(this.content);
        dest.writeString(this.waimai_release_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.order_id);
        dest.writeString(this.source_name);
        dest.writeString(this.score);
        dest.writeString(this.create_time);
        dest.writeInt(this.reply_id);
        dest.writeString(this.city_name);
        dest.writeByte(this.is_deleted ? (byte) 1 : (byte) 0);
        if (!this.is_reply_deleted) {
            i = 0;
        }
        dest.writeByte((byte) i);
        dest.writeString(this.delete_by);
        dest.writeString(this.reply_delete_by);
        // writeParcelable also writes the class name, which lets the matching readParcelable call
        // find ShopReply's CREATOR.
        dest.writeParcelable(this.shop_reply, flags);
        dest.writeString(this.cost_time);
        dest.writeString(this.pass_name);
        dest.writeString(this.service_score);
        dest.writeString(this.dish_score);
        dest.writeInt(this.comment_status);
        dest.writeString(this.comment_show_id);
        dest.writeString(this.recommend_dishes);
        dest.writeString(this.bad_dishes);
        // Each label is written as a Parcelable value, and the constructor reads them back using
        // CommentLabel's class loader.
        dest.writeList(this.comment_labels);
    }
}
