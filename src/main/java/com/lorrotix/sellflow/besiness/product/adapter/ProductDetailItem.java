/*
 * Holds one row of a product detail list for a multi-type adapter: an integer view type plus one
 * payload chosen from several kinds, such as details, banner, quality, estimate, recommendations,
 * questions, images, repair data or parameters. Each constructor sets the type and exactly one
 * field, so the getters for the other payloads return null. Callers must therefore read the getter
 * that matches the type they dispatched on. The question, image and parameter constructors unwrap
 * their argument and keep only its list.
 */
package com.lorrotix.sellflow.besiness.product.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lorrotix.sellflow.model.product.BannerData;
import com.lorrotix.sellflow.model.product.CommonData;
import com.lorrotix.sellflow.model.product.CommonQuestion;
import com.lorrotix.sellflow.model.product.ImageDetail;
import com.lorrotix.sellflow.model.product.ParameterData;
import com.lorrotix.sellflow.model.product.ParameterList;
import com.lorrotix.sellflow.model.product.ProductDetailsData;
import com.lorrotix.sellflow.model.product.ProductEstimate;
import com.lorrotix.sellflow.model.product.QualityDesc;
import com.lorrotix.sellflow.model.product.RecommendProducts;
import com.lorrotix.sellflow.model.product.RepairData;

import java.util.ArrayList;

public class ProductDetailItem implements MultiItemEntity {
    private int itemType;
    /**
     * The explicit null is the same as the default the other fields get; only the
     * ProductDetailsData constructor sets this field.
     */
    private ProductDetailsData productDetails = null;
    private BannerData banner;
    private QualityDesc qualityDesc;
    private ProductEstimate estimate;
    private RecommendProducts recommendProducts;
    private ArrayList<CommonData> commonQuestions;
    private ArrayList<CommonData> images;
    private RepairData repairData;
    private ArrayList<ParameterData> parameters;

    /**
     * Only four type values are named here, yet every constructor accepts any int, so the type
     * passed in, not the payload kind, decides which layout a row gets.
     */
    public static int TYPE_BASE = 0;
    public static int TYPE_BANNER = 1;
    public static int TYPE_QUALITY = 2;
    public static int TYPE_PARAMETER = 3;

    /**
     * Keeps only the question list and not the CommonQuestion wrapper; a null argument throws
     * NullPointerException here.
     */
    public ProductDetailItem(int itemType, CommonQuestion _question) {
        this.itemType = itemType;
        commonQuestions = _question.getCommon_question_list();
    }

    public ProductDetailItem(int itemType, BannerData banner) {
        this.itemType = itemType;
        this.banner = banner;
    }

    public ProductDetailItem(int itemType, QualityDesc _quality) {
        this.itemType = itemType;
        qualityDesc = _quality;
    }

    public ProductDetailItem(int itemType, ProductEstimate _estimate) {
        this.itemType = itemType;
        estimate = _estimate;
    }

    public ProductDetailItem(int itemType, RecommendProducts _recommendProducts) {
        this.itemType = itemType;
        recommendProducts = _recommendProducts;
    }

    public ProductDetailItem(int itemType, ProductDetailsData productDetails) {
        this.itemType = itemType;
        this.productDetails = productDetails;
    }

    /**
     * As with questions, only the image list is kept from the ImageDetail argument.
     */
    public ProductDetailItem(int itemType, ImageDetail detail) {
        this.itemType = itemType;
        images = detail.getImages();
    }

    public ProductDetailItem(int itemType, RepairData repairData) {
        this.itemType = itemType;
        this.repairData = repairData;
    }

    /**
     * Stores the list taken from the ParameterList; the wrapper itself is not kept.
     */
    public ProductDetailItem(int itemType, ParameterList list) {
        this.itemType = itemType;
        parameters = list.getParameter_list();
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public ProductDetailsData getProductDetails() {
        return productDetails;
    }

    public BannerData getBanner() {
        return banner;
    }

    public QualityDesc getQualityDesc() {
        return qualityDesc;
    }

    public ProductEstimate getEstimate() {
        return estimate;
    }

    public RecommendProducts getRecommendProducts() {
        return recommendProducts;
    }

    /**
     * Returns the held list reference directly; no copy is made here.
     */
    public ArrayList<CommonData> getCommonQuestions() {
        return commonQuestions;
    }

    public ArrayList<CommonData> getImages() {
        return images;
    }

    public RepairData getRepairData() {
        return repairData;
    }

    public ArrayList<ParameterData> getParameters() {
        return parameters;
    }


}
