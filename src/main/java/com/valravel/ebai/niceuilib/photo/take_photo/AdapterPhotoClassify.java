package com.valravel.ebai.niceuilib.photo.take_photo;

import com.valravel.ebai.niceuilib.photo.logo_photo.AdapterPhotoClassifyForLogo;

/** The album list of the photo picker; the same rows as the logo picker's album list. */
public class AdapterPhotoClassify extends AdapterPhotoClassifyForLogo {
}
