/*
 * Gives typed, non-null references to every view in the item_received_group_msg layout. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up 23 required child
 * ids in alphabetical id order, wraps the five included sub-layouts in their own binding objects,
 * and passes everything to the private constructor. If any required id is absent below the root,
 * bind throws NullPointerException naming the first missing id, so a partly filled binding is
 * never returned. After construction every field is final, and callers only read the fields and
 * getRoot.
 */
package com.privivia.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.privivia.base.R;
import com.privivia.base.customViews.PoppinsMediumTextView;
import com.privivia.base.customViews.PoppinsRegularTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ItemReceivedGroupMsgBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. bind casts the view it receives to
     * LinearLayout only after all child lookups pass, so a root of another type fails with
     * ClassCastException at that last step.
     */
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout attachMsgBodyLayout;
    @NonNull
    public final RoundedImageView attachedImageView;
    @NonNull
    public final AppCompatImageView classIcon;
    @NonNull
    public final PoppinsRegularTextView dateTv;
    @NonNull
    public final AppCompatImageView groupMsgBottomView;
    @NonNull
    public final LinearLayout groupMsgHeader;
    @NonNull
    public final PoppinsMediumTextView groupMsgHeadingTv;
    @NonNull
    public final AppCompatTextView groupMsgTv;
    @NonNull
    public final ImageView ivSeeTranslationGroup;
    /**
     * Holds a nested binding rather than a view, so views inside the first link thumbnail are
     * reached through this object, not as direct fields of this class.
     */
    @NonNull
    public final LinkThumbnailBinding linkThumbnail1;
    /**
     * A second, separate binding of the same thumbnail layout type, found under its own id, so the
     * two thumbnails never share inner views.
     */
    @NonNull
    public final LinkThumbnailBinding linkThumbnail2;
    /**
     * Nested binding for the included avatar layout; its inner views are reached through it.
     */
    @NonNull
    public final PersonAvatarBinding personAvatar;
    /**
     * Nested binding for the included reaction list; the plain LinearLayout and text fields here
     * do not cover its contents.
     */
    @NonNull
    public final ReceivedMsgReactionListBinding reactionList;
    @NonNull
    public final LinearLayout repliesReceivedMsgBottomView;
    /**
     * Nothing here sets an adapter or layout manager on this list; whoever fills the item has to
     * supply them before items can show.
     */
    @NonNull
    public final RecyclerView rvMessageSentAttachments;
    @NonNull
    public final CircleImageView schoolIcon;
    @NonNull
    public final LinearLayout seeTranslationContainerGroup;
    @NonNull
    public final PoppinsMediumTextView senderNameTv;
    /**
     * Nested binding for the included thread replies layout, built the same way as the other
     * includes.
     */
    @NonNull
    public final ThreadRepliesViewBinding threadRepliesView;
    @NonNull
    public final AppCompatTextView tvSeeSummary;
    @NonNull
    public final PoppinsRegularTextView tvSeeTranslation;
    @NonNull
    public final PoppinsMediumTextView tvStartThreadCount;
    @NonNull
    public final PoppinsRegularTextView tvTapToReply;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so each argument is already
     * non-null. It stores references and creates no views.
     */
    private ItemReceivedGroupMsgBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout attachMsgBodyLayout, @NonNull RoundedImageView attachedImageView,
            @NonNull AppCompatImageView classIcon, @NonNull PoppinsRegularTextView dateTv,
            @NonNull AppCompatImageView groupMsgBottomView, @NonNull LinearLayout groupMsgHeader,
            @NonNull PoppinsMediumTextView groupMsgHeadingTv,
            @NonNull AppCompatTextView groupMsgTv, @NonNull ImageView ivSeeTranslationGroup,
            @NonNull LinkThumbnailBinding linkThumbnail1,
            @NonNull LinkThumbnailBinding linkThumbnail2, @NonNull PersonAvatarBinding personAvatar,
            @NonNull ReceivedMsgReactionListBinding reactionList,
            @NonNull LinearLayout repliesReceivedMsgBottomView,
            @NonNull RecyclerView rvMessageSentAttachments, @NonNull CircleImageView schoolIcon,
            @NonNull LinearLayout seeTranslationContainerGroup,
            @NonNull PoppinsMediumTextView senderNameTv,
            @NonNull ThreadRepliesViewBinding threadRepliesView,
            @NonNull AppCompatTextView tvSeeSummary, @NonNull PoppinsRegularTextView tvSeeTranslation,
            @NonNull PoppinsMediumTextView tvStartThreadCount,
            @NonNull PoppinsRegularTextView tvTapToReply) {
        this.rootView = rootView;
        this.attachMsgBodyLayout = attachMsgBodyLayout;
        this.attachedImageView = attachedImageView;
        this.classIcon = classIcon;
        this.dateTv = dateTv;
        this.groupMsgBottomView = groupMsgBottomView;
        this.groupMsgHeader = groupMsgHeader;
        this.groupMsgHeadingTv = groupMsgHeadingTv;
        this.groupMsgTv = groupMsgTv;
        this.ivSeeTranslationGroup = ivSeeTranslationGroup;
        this.linkThumbnail1 = linkThumbnail1;
        this.linkThumbnail2 = linkThumbnail2;
        this.personAvatar = personAvatar;
        this.reactionList = reactionList;
        this.repliesReceivedMsgBottomView = repliesReceivedMsgBottomView;
        this.rvMessageSentAttachments = rvMessageSentAttachments;
        this.schoolIcon = schoolIcon;
        this.seeTranslationContainerGroup = seeTranslationContainerGroup;
        this.senderNameTv = senderNameTv;
        this.threadRepliesView = threadRepliesView;
        this.tvSeeSummary = tvSeeSummary;
        this.tvSeeTranslation = tvSeeTranslation;
        this.tvStartThreadCount = tvStartThreadCount;
        this.tvTapToReply = tvTapToReply;
    }

    /**
     * Returns the exact view that was passed to bind, typed as LinearLayout to match the cast made
     * there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no parent-generated layout params; use the
     * three-argument form when a parent is available.
     */
    @NonNull
    public static ItemReceivedGroupMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReceivedGroupMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent without attaching, so parent only supplies layout params, and
        // attaching is done by hand below. Passing attachToParent as true with a null parent
        // reaches parent.addView and throws NullPointerException.
        View root = inflater.inflate(R.layout.item_received_group_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the new root whether or not it was attached, so the result is the same
        // in both cases.
        return bind(root);
    }

    /**
     * Works on any already inflated root, not only one from inflate; each call returns a new
     * binding, so binding one root twice gives two objects over the same views.
     */
    @NonNull
    public static ItemReceivedGroupMsgBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Lookups follow a fixed alphabetical id order. For example, if both date_tv and
        // group_msg_tv are absent, the break happens at date_tv, and only that name is reported.
        missingId: {
            id = R.id.attach_msg_body_layout;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when nothing matches. Its generic result takes the declared type, so a
            // view of another class under this id fails with ClassCastException.
            LinearLayout attachMsgBodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (attachMsgBodyLayout == null) {
                break missingId;
            }

            id = R.id.attached_image_view;
            RoundedImageView attachedImageView = ViewBindings.findChildViewById(rootView, id);
            if (attachedImageView == null) {
                break missingId;
            }

            id = R.id.class_icon;
            AppCompatImageView classIcon = ViewBindings.findChildViewById(rootView, id);
            if (classIcon == null) {
                break missingId;
            }

            id = R.id.date_tv;
            PoppinsRegularTextView dateTv = ViewBindings.findChildViewById(rootView, id);
            if (dateTv == null) {
                break missingId;
            }

            id = R.id.group_msg_bottom_view;
            AppCompatImageView groupMsgBottomView = ViewBindings.findChildViewById(rootView, id);
            if (groupMsgBottomView == null) {
                break missingId;
            }

            id = R.id.group_msg_header;
            LinearLayout groupMsgHeader = ViewBindings.findChildViewById(rootView, id);
            if (groupMsgHeader == null) {
                break missingId;
            }

            id = R.id.group_msg_heading_tv;
            PoppinsMediumTextView groupMsgHeadingTv = ViewBindings.findChildViewById(rootView, id);
            if (groupMsgHeadingTv == null) {
                break missingId;
            }

            id = R.id.group_msg_tv;
            AppCompatTextView groupMsgTv = ViewBindings.findChildViewById(rootView, id);
            if (groupMsgTv == null) {
                break missingId;
            }

            id = R.id.iv_see_translation_group;
            ImageView ivSeeTranslationGroup = ViewBindings.findChildViewById(rootView, id);
            if (ivSeeTranslationGroup == null) {
                break missingId;
            }

            id = R.id.link_thumbnail1;
            // Included layouts are first found as plain View, since their root type is left to the
            // nested binding, and then wrapped on the next step.
            View linkThumbnail1 = ViewBindings.findChildViewById(rootView, id);
            if (linkThumbnail1 == null) {
                break missingId;
            }
            // Each include is wrapped right after it is found, so any failure inside the nested
            // bind surfaces before the outer search reaches link_thumbnail2 or later ids.
            LinkThumbnailBinding binding_linkThumbnail1 = LinkThumbnailBinding.bind(linkThumbnail1);

            id = R.id.link_thumbnail2;
            View linkThumbnail2 = ViewBindings.findChildViewById(rootView, id);
            if (linkThumbnail2 == null) {
                break missingId;
            }
            LinkThumbnailBinding binding_linkThumbnail2 = LinkThumbnailBinding.bind(linkThumbnail2);

            id = R.id.person_avatar;
            View personAvatar = ViewBindings.findChildViewById(rootView, id);
            if (personAvatar == null) {
                break missingId;
            }
            PersonAvatarBinding binding_personAvatar = PersonAvatarBinding.bind(personAvatar);

            id = R.id.reaction_list;
            View reactionList = ViewBindings.findChildViewById(rootView, id);
            if (reactionList == null) {
                break missingId;
            }
            ReceivedMsgReactionListBinding binding_reactionList = ReceivedMsgReactionListBinding.bind(reactionList);

            id = R.id.replies_received_msg_bottom_view;
            LinearLayout repliesReceivedMsgBottomView = ViewBindings.findChildViewById(rootView, id);
            if (repliesReceivedMsgBottomView == null) {
                break missingId;
            }

            id = R.id.rv_message_sent_attachments;
            RecyclerView rvMessageSentAttachments = ViewBindings.findChildViewById(rootView, id);
            if (rvMessageSentAttachments == null) {
                break missingId;
            }

            id = R.id.school_icon;
            CircleImageView schoolIcon = ViewBindings.findChildViewById(rootView, id);
            if (schoolIcon == null) {
                break missingId;
            }

            id = R.id.see_translation_container_group;
            LinearLayout seeTranslationContainerGroup = ViewBindings.findChildViewById(rootView, id);
            if (seeTranslationContainerGroup == null) {
                break missingId;
            }

            id = R.id.sender_name_tv;
            PoppinsMediumTextView senderNameTv = ViewBindings.findChildViewById(rootView, id);
            if (senderNameTv == null) {
                break missingId;
            }

            id = R.id.thread_replies_view;
            View threadRepliesView = ViewBindings.findChildViewById(rootView, id);
            if (threadRepliesView == null) {
                break missingId;
            }
            ThreadRepliesViewBinding binding_threadRepliesView = ThreadRepliesViewBinding.bind(threadRepliesView);

            id = R.id.tv_see_summary;
            AppCompatTextView tvSeeSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeSummary == null) {
                break missingId;
            }

            id = R.id.tv_see_translation;
            PoppinsRegularTextView tvSeeTranslation = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeTranslation == null) {
                break missingId;
            }

            id = R.id.tv_start_thread_count;
            PoppinsMediumTextView tvStartThreadCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStartThreadCount == null) {
                break missingId;
            }

            id = R.id.tv_tap_to_reply;
            PoppinsRegularTextView tvTapToReply = ViewBindings.findChildViewById(rootView, id);
            if (tvTapToReply == null) {
                break missingId;
            }

            // Reached only when all 23 lookups found a view; the constructor arguments follow the
            // field order, not the lookup order.
            return new ItemReceivedGroupMsgBinding((LinearLayout) rootView, attachMsgBodyLayout,
                    attachedImageView, classIcon, dateTv, groupMsgBottomView, groupMsgHeader,
                    groupMsgHeadingTv, groupMsgTv, ivSeeTranslationGroup, binding_linkThumbnail1,
                    binding_linkThumbnail2, binding_personAvatar, binding_reactionList,
                    repliesReceivedMsgBottomView, rvMessageSentAttachments, schoolIcon,
                    seeTranslationContainerGroup, senderNameTv, binding_threadRepliesView,
                    tvSeeSummary, tvSeeTranslation, tvStartThreadCount, tvTapToReply);
        }
        // Turns the numeric id left by the break into its full resource name in package:id/entry
        // form; for example, a missing sender_name_tv gives a message ending in id/sender_name_tv.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException here signals a layout that lacks a required child, not a null
        // argument, so callers catching it should read the message for the id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
