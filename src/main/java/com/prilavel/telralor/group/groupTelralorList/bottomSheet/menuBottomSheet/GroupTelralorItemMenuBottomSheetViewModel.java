/*
 * Builds the display state for a menu sheet about one group item and publishes it through
 * LiveData: the title, the participant count, a bookmark flag and, on request, a share message.
 * setTelralorModel stores the model and immediately pushes the title, the count and the bookmark
 * state. changeBookmarkStatus flips the bookmark in the repository and then reads the flag back.
 * The repository, date helper and function object come in through public setters. Because
 * changeBookmarkStatus and the bookmark check use the model's id without a null check,
 * setTelralorModel has to run before them.
 */
package com.prilavel.telralor.group.groupTelralorList.bottomSheet.menuBottomSheet;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.MyApplication;
import com.prilavel.base.mvvm.BaseViewModel;
import com.prilavel.hablolmatin.R;

import datetime.DateTimeUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import kotlin.text.StringsKt;

import model.KhatmModel;

import personalkhatm.PersonalTelralorFunction;

import repository.KhatmRepository;

public final class GroupTelralorItemMenuBottomSheetViewModel extends BaseViewModel<KhatmRepository> {

	/**
	 * Receives the whole share text each time getDataForShareTelralor runs with a model set, or an
	 * empty string if building it failed.
	 */
	private final MutableLiveData<String> shareTelralorLiveData = new MutableLiveData<>();
	private final MutableLiveData<Integer> participantCount = new MutableLiveData<>();
	private final MutableLiveData<String> setTitleLiveData = new MutableLiveData<>();
	/**
	 * Always filled from the repository's answer rather than toggled here, so it shows what is
	 * actually stored.
	 */
	private final MutableLiveData<Boolean> telralorIsBookmarkLiveData = new MutableLiveData<>();

	/**
	 * Null until setTelralorModel is called.
	 */
	private KhatmModel telralorModel;
	public PersonalTelralorFunction personalTelralorFunction;
	public KhatmRepository repository;
	public DateTimeUtil dateTimeUtil;

	/**
	 * The repository is not set here. Call setRepository before setTelralorModel or
	 * changeBookmarkStatus, because both read it.
	 */
	public GroupTelralorItemMenuBottomSheetViewModel(@NonNull Application application) {
		super(application);
	}

	public void changeBookmarkStatus() {
		// The state is read once to choose between adding and removing. checkKhamIsBookmark then
		// reads it again, so observers see the stored result, not an assumed flip.
		if (getRepository().isBookmarked(telralorModel.id)) getRepository().removeBookmark(telralorModel.id);
		else getRepository().addBookmark(telralorModel.id);
		checkKhamIsBookmark();
	}

	/**
	 * Does nothing until setTelralorModel has been called.
	 */
	public void getDataForShareTelralor() {
		if (telralorModel != null) {
			shareTelralorLiveData.setValue(getShareTelralorMessage(telralorModel));
		}
	}

	/**
	 * The link carries the full title: line breaks are removed and the title is URL-encoded into
	 * the query string. The visible text is share_all followed by the short title. When the item
	 * is large, a stats sentence with the participant count, the page count and the constant 604
	 * is added. Last come share_link_end and the link.
	 */
	private String getShareTelralorMessage(@NonNull KhatmModel structTelralor) {
		String title = telralorModel.title.replace("\n", "");
		try {
			// UTF-8 is a charset every Java platform must support, so the unencoded fallback in
			// the catch is not expected to occur. URLEncoder turns spaces into '+'.
			title = URLEncoder.encode(title, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String link = "https://telralor-share.example/share/telralor?id=" + telralorModel.id + "&title=" + title;
		String telralorTitle = "";

		try {
			// Only the part of the title before '-' is shown; without a '-' the whole title is used
			try {
				// With no '-', indexOf returns -1 and substring throws, which lands in the
				// fallback. For "Name-2" the result is "Name"; for "-X" it is an empty string.
				telralorTitle = structTelralor.title.substring(0, structTelralor.title.indexOf('-'));
			} catch (Exception e) {
				telralorTitle = structTelralor.title;
			}
			String message = ((MyApplication) getApplication()).getResources().getString(R.string.share_all) + " ";
			// trimIndent drops the leading blank line and the shared 12-space indentation, so the
			// heading line starts at column zero.
			message = StringsKt.trimIndent("\n" +
					"            " + message + telralorTitle + "\n" +
					"            \n" +
					"            ");
			// Either condition is enough. For example, 200 pages with 13 participants gets no
			// stats sentence, while 200 pages with 14 participants, or 201 pages with 0, does.
			if (201 <= structTelralor.pageCount || structTelralor.participantCount >= 14) {
				message += " " + ((MyApplication) getApplication()).getResources().getString(R.string.share_include_next);
				message += " " + structTelralor.participantCount;
				message += " " + ((MyApplication) getApplication()).getResources().getString(R.string.share_member_then);
				message += " " + structTelralor.pageCount;
				message += " " + ((MyApplication) getApplication()).getResources().getString(R.string.share_page_for);
				message += " 604 ";
				message += ((MyApplication) getApplication()).getResources().getString(R.string.share_page_page);
			}
			message += ((MyApplication) getApplication()).getResources().getString(R.string.share_link_end);
			message += link;
			return message;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Publishes in a fixed order: title, then count, then the bookmark flag, which needs the
	 * repository.
	 */
	private void setDataOnView() {
		setTitleLiveData.setValue(telralorModel.title);
		participantCount.setValue(telralorModel.participantCount);
		checkKhamIsBookmark();
	}

	public void setTelralorModel(KhatmModel model) {
		telralorModel = model;
		setDataOnView();
	}

	private void checkKhamIsBookmark() {
		// Needs both the model and the repository set.
		telralorIsBookmarkLiveData.setValue(getRepository().isBookmarked(telralorModel.id));
	}

	public DateTimeUtil getDateTimeUtil() {
		return dateTimeUtil;
	}

	public MutableLiveData<Boolean> getTelralorIsBookmarkLiveData() {
		return telralorIsBookmarkLiveData;
	}

	public MutableLiveData<Integer> getParticipantCount() {
		return participantCount;
	}

	public PersonalTelralorFunction getPersonalTelralorFunction() {
		return personalTelralorFunction;
	}

	public KhatmRepository getRepository() {
		return repository;
	}

	public MutableLiveData<String> getSetTitleLiveData() {
		return setTitleLiveData;
	}

	public MutableLiveData<String> getShareTelralorLiveData() {
		return shareTelralorLiveData;
	}

	public void setDateTimeUtil(DateTimeUtil dateTimeUtil) {
		this.dateTimeUtil = dateTimeUtil;
	}

	public void setPersonalTelralorFunction(PersonalTelralorFunction personalTelralorFunction) {
		this.personalTelralorFunction = personalTelralorFunction;
	}

	public void setRepository(KhatmRepository repository) {
		this.repository = repository;
	}
}
