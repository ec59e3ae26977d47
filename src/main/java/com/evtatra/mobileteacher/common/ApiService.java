/*
 * Retrofit turns this interface into a working client at runtime, and each method only builds a
 * Call; nothing is sent until the caller runs execute(), which blocks and so must stay off the
 * Android main thread, or enqueue(), whose callbacks Retrofit delivers on the main thread. A Call
 * runs once; use clone() to send the same request again. The paths have no leading slash, so they
 * resolve under the base URL's own path, which has to end in a slash. The content type sent is
 * whatever the caller's RequestBody was built with.
 */
package com.evtatra.mobileteacher.common;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's endpoints. Every one is a POST to "mobile/" + the method name, relative to
 * Common.nWebSite; the body is the caller's JSON text and the reply comes back as plain text for
 * the caller to parse with Gson.
 */
public interface ApiService {

    @POST("mobile/getSchoolList")
    Call<String> getSchoolList();

    /**
     * From here on the endpoints run in case-sensitive alphabetical order of path, capitals before
     * lower case, so a new one belongs at its sorted place.
     */
    @POST("mobile/bandDesignToCourse")
    Call<String> bandDesignToCourse(@Body RequestBody body);

    /**
     * For any of these calls a non-2xx status gives a null body() and puts the server's text in
     * errorBody(); only a 2xx reply reaches the caller as the String body.
     */
    @POST("mobile/batchUpdateSignInfo")
    Call<String> batchUpdateSignInfo(@Body RequestBody body);

    @POST("mobile/changeClassStatus")
    Call<String> changeClassStatus(@Body RequestBody body);

    @POST("mobile/changePassWord")
    Call<String> changePassWord(@Body RequestBody body);

    @POST("mobile/checkTimeIndexIsepeat")
    Call<String> checkTimeIndexIsepeat(@Body RequestBody body);

    /**
     * A version check reply as VersionInfoBean models it keeps its entries under list rather than
     * data, so reading it as BaseListBean, which looks for data, would leave the entries null.
     */
    @POST("mobile/checkVersion")
    Call<String> checkVersion(@Body RequestBody body);

    /**
     * The quoted path, not the method name, picks the server endpoint: renaming the Java method
     * changes nothing on the wire, while changing even one letter of the path calls a different
     * endpoint.
     */
    @POST("mobile/commitInteractionAnswerByStu")
    Call<String> commitInteractionAnswerByStu(@Body RequestBody body);

    @POST("mobile/commitSignToServer")
    Call<String> commitSignToServer(@Body RequestBody body);

    /**
     * Every body is an untyped RequestBody, so the compiler checks none of its JSON fields;
     * whatever keys the caller writes are sent as they are.
     */
    @POST("mobile/createGroup")
    Call<String> createGroup(@Body RequestBody body);

    @POST("mobile/createInstructionalDesign")
    Call<String> createInstructionalDesign(@Body RequestBody body);

    @POST("mobile/createTeachPlan")
    Call<String> createTeachPlan(@Body RequestBody body);

    @POST("mobile/deleteGroupByGroupId")
    Call<String> deleteGroupByGroupId(@Body RequestBody body);

    @POST("mobile/deleteHomeworkBySdResourceId")
    Call<String> deleteHomeworkBySdResourceId(@Body RequestBody body);

    @POST("mobile/deleteInstructionalDesign")
    Call<String> deleteInstructionalDesign(@Body RequestBody body);

    @POST("mobile/deleteInteractionBySdResourceId")
    Call<String> deleteInteractionBySdResourceId(@Body RequestBody body);

    @POST("mobile/deleteResourceBySdResourceId")
    Call<String> deleteResourceBySdResourceId(@Body RequestBody body);

    @POST("mobile/deleteTeachPlan")
    Call<String> deleteTeachPlan(@Body RequestBody body);

    @POST("mobile/disableHomeworkBySdHomeworkId")
    Call<String> disableHomeworkBySdHomeworkId(@Body RequestBody body);

    @POST("mobile/disableInstructionalDesign")
    Call<String> disableInstructionalDesign(@Body RequestBody body);

    @POST("mobile/disableInteractionByIneraticonId")
    Call<String> disableInteractionByIneraticonId(@Body RequestBody body);

    @POST("mobile/disableResourceBySdResourceId")
    Call<String> disableResourceBySdResourceId(@Body RequestBody body);

    @POST("mobile/disableTeachPlan")
    Call<String> disableTeachPlan(@Body RequestBody body);

    @POST("mobile/editGroup")
    Call<String> editGroup(@Body RequestBody body);

    @POST("mobile/editTeachPlan")
    Call<String> editTeachPlan(@Body RequestBody body);

    @POST("mobile/endHomeWork")
    Call<String> endHomeWork(@Body RequestBody body);

    @POST("mobile/endInteraction")
    Call<String> endInteraction(@Body RequestBody body);

    @POST("mobile/endSdResourceEnd")
    Call<String> endSdResourceEnd(@Body RequestBody body);

    @POST("mobile/endSign")
    Call<String> endSign(@Body RequestBody body);

    @POST("mobile/getAskQuestionListByCourseTime")
    Call<String> getAskQuestionListByCourseTime(@Body RequestBody body);

    @POST("mobile/getClassStudentByCousrseV2")
    Call<String> getClassStudentByCousrseV2(@Body RequestBody body);

    @POST("mobile/getCourseList")
    Call<String> getCourseList(@Body RequestBody body);

    @POST("mobile/getKnowledgePointByCourseId")
    Call<String> getKnowledgePointByCourseId(@Body RequestBody body);

    @POST("mobile/getLastUnFinishInfoFromServer")
    Call<String> getLastUnFinishInfoFromServer(@Body RequestBody body);

    @POST("mobile/getLogInfo")
    Call<String> getLogInfo(@Body RequestBody body);

    @POST("mobile/getRandomStuInfoFromServer")
    Call<String> getRandomStuInfoFromServer(@Body RequestBody body);

    @POST("mobile/getResponderStuInfoFromServer")
    Call<String> getResponderStuInfoFromServer(@Body RequestBody body);

    @POST("mobile/getSelectResource")
    Call<String> getSelectResource(@Body RequestBody body);

    @POST("mobile/getSignInfo")
    Call<String> getSignInfo(@Body RequestBody body);

    @POST("mobile/getStuAnswerList")
    Call<String> getStuAnswerList(@Body RequestBody body);

    @POST("mobile/getStuClassMark")
    Call<String> getStuClassMark(@Body RequestBody body);

    @POST("mobile/getStuGiveFabulous")
    Call<String> getStuGiveFabulous(@Body RequestBody body);

    @POST("mobile/getStuRateInfo")
    Call<String> getStuRateInfo(@Body RequestBody body);

    @POST("mobile/getStudentByClassId")
    Call<String> getStudentByClassId(@Body RequestBody body);

    @POST("mobile/getStudentSignInfo")
    Call<String> getStudentSignInfo(@Body RequestBody body);

    @POST("mobile/getTeachRateInfo")
    Call<String> getTeachRateInfo(@Body RequestBody body);

    @POST("mobile/getTeachingClassList")
    Call<String> getTeachingClassList(@Body RequestBody body);

    @POST("mobile/getTeachingLogInfo")
    Call<String> getTeachingLogInfo(@Body RequestBody body);

    @POST("mobile/getTeachingLogPersentInfo")
    Call<String> getTeachingLogPersentInfo(@Body RequestBody body);

    @POST("mobile/giveAskQuestionMark")
    Call<String> giveAskQuestionMark(@Body RequestBody body);

    @POST("mobile/inserHomeWorkIntoInstrucetionDesign")
    Call<String> inserHomeWorkIntoInstrucetionDesign(@Body RequestBody body);

    @POST("mobile/inserInteractionIntoInstrucetionDesign")
    Call<String> inserInteractionIntoInstrucetionDesign(@Body RequestBody body);

    @POST("mobile/inserResourceIntoInstrucetionDesign")
    Call<String> inserResourceIntoInstrucetionDesign(@Body RequestBody body);

    @POST("mobile/insertSdResource")
    Call<String> insertSdResource(@Body RequestBody body);

    @POST("mobile/jobSendInteraction")
    Call<String> jobSendInteraction(@Body RequestBody body);

    @POST("mobile/launchQuestion")
    Call<String> launchQuestion(@Body RequestBody body);

    @POST("mobile/launchResponderQuestion")
    Call<String> launchResponderQuestion(@Body RequestBody body);

    /**
     * A reply read as LoginBean carries code and msg at the top level and the token under data;
     * LoginBean does not extend BaseDataBean, though its top level uses the same three keys.
     */
    @POST("mobile/login")
    Call<String> login(@Body RequestBody body);

    @POST("mobile/queryAllSendHomework")
    Call<String> queryAllSendHomework(@Body RequestBody body);

    @POST("mobile/queryAllSendInteraction")
    Call<String> queryAllSendInteraction(@Body RequestBody body);

    @POST("mobile/queryAllUnGiveMarkInteraction")
    Call<String> queryAllUnGiveMarkInteraction(@Body RequestBody body);

    @POST("mobile/queryClassAssessmentInfo")
    Call<String> queryClassAssessmentInfo(@Body RequestBody body);

    @POST("mobile/queryClassKey")
    Call<String> queryClassKey(@Body RequestBody body);

    @POST("mobile/queryClassaAalysis")
    Call<String> queryClassaAalysis(@Body RequestBody body);

    @POST("mobile/queryCourseLeaveSpan")
    Call<String> queryCourseLeaveSpan(@Body RequestBody body);

    @POST("mobile/queryCourseListByUserId")
    Call<String> queryCourseListByUserId(@Body RequestBody body);

    @POST("mobile/queryCourseTimeStatus")
    Call<String> queryCourseTimeStatus(@Body RequestBody body);

    @POST("mobile/queryDesignContent")
    Call<String> queryDesignContent(@Body RequestBody body);

    @POST("mobile/queryDesignFromLessonPreparation")
    Call<String> queryDesignFromLessonPreparation(@Body RequestBody body);

    @POST("mobile/queryDiscussContent")
    Call<String> queryDiscussContent(@Body RequestBody body);

    @POST("mobile/queryGroupList")
    Call<String> queryGroupList(@Body RequestBody body);

    @POST("mobile/queryHavingCourse")
    Call<String> queryHavingCourse(@Body RequestBody body);

    @POST("mobile/queryHomeWorkDetail")
    Call<String> queryHomeWorkDetail(@Body RequestBody body);

    @POST("mobile/queryHomeWorkFromHomeWorkLibrary")
    Call<String> queryHomeWorkFromHomeWorkLibrary(@Body RequestBody body);

    @POST("mobile/queryHomeWorkListByNodeIds")
    Call<String> queryHomeWorkListByNodeIds(@Body RequestBody body);

    @POST("mobile/queryHomeworkListByDesignId")
    Call<String> queryHomeworkListByDesignId(@Body RequestBody body);

    @POST("mobile/queryHomeworkListByQueryType")
    Call<String> queryHomeworkListByQueryType(@Body RequestBody body);

    @POST("mobile/queryInstructionDesignBySdPlanId")
    Call<String> queryInstructionDesignBySdPlanId(@Body RequestBody body);

    @POST("mobile/queryInteractionBySendFlag")
    Call<String> queryInteractionBySendFlag(@Body RequestBody body);

    @POST("mobile/queryInteractionDetails")
    Call<String> queryInteractionDetails(@Body RequestBody body);

    @POST("mobile/queryInteractionListByDesignId")
    Call<String> queryInteractionListByDesignId(@Body RequestBody body);

    @POST("mobile/queryInteractionQuestionDetails")
    Call<String> queryInteractionQuestionDetails(@Body RequestBody body);

    @POST("mobile/queryKnowledgePointBySdPlanId")
    Call<String> queryKnowledgePointBySdPlanId(@Body RequestBody body);

    @POST("mobile/queryLeaveCourseList")
    Call<String> queryLeaveCourseList(@Body RequestBody body);

    @POST("mobile/queryLeaveListByTeacher")
    Call<String> queryLeaveListByTeacher(@Body RequestBody body);

    @POST("mobile/queryLeaveSingle")
    Call<String> queryLeaveSingle(@Body RequestBody body);

    /**
     * Running execute() or enqueue() a second time on the same Call throws IllegalStateException,
     * so a retry must start from clone().
     */
    @POST("mobile/queryOnceSign")
    Call<String> queryOnceSign(@Body RequestBody body);

    @POST("mobile/queryQuestionFromQuestionLibrary")
    Call<String> queryQuestionFromQuestionLibrary(@Body RequestBody body);

    @POST("mobile/queryRaiseHandStudentList")
    Call<String> queryRaiseHandStudentList(@Body RequestBody body);

    @POST("mobile/queryResourceListByDesignId")
    Call<String> queryResourceListByDesignId(@Body RequestBody body);

    @POST("mobile/queryResourceListByNodeIds")
    Call<String> queryResourceListByNodeIds(@Body RequestBody body);

    @POST("mobile/querySelectBatchNodeResource")
    Call<String> querySelectBatchNodeResource(@Body RequestBody body);

    @POST("mobile/querySignInfo")
    Call<String> querySignInfo(@Body RequestBody body);

    @POST("mobile/queryStuDiscussDetail")
    Call<String> queryStuDiscussDetail(@Body RequestBody body);

    @POST("mobile/queryStuInteractionCommitAndScoreInfo")
    Call<String> queryStuInteractionCommitAndScoreInfo(@Body RequestBody body);

    @POST("mobile/queryStuInteractionCommitInfo")
    Call<String> queryStuInteractionCommitInfo(@Body RequestBody body);

    @POST("mobile/queryStudentByWeek")
    Call<String> queryStudentByWeek(@Body RequestBody body);

    @POST("mobile/queryTeachClassByCourseId")
    Call<String> queryTeachClassByCourseId(@Body RequestBody body);

    @POST("mobile/queryTeachPlanBySdPlanId")
    Call<String> queryTeachPlanBySdPlanId(@Body RequestBody body);

    @POST("mobile/queryTeachPlanList")
    Call<String> queryTeachPlanList(@Body RequestBody body);

    @POST("mobile/queryTermList")
    Call<String> queryTermList(@Body RequestBody body);

    @POST("mobile/queryUnCommitHomeWorkStudent")
    Call<String> queryUnCommitHomeWorkStudent(@Body RequestBody body);

    @POST("mobile/queryUnCorrectHomework")
    Call<String> queryUnCorrectHomework(@Body RequestBody body);

    @POST("mobile/queryUnGiveMarkHomeWorkDetail")
    Call<String> queryUnGiveMarkHomeWorkDetail(@Body RequestBody body);

    @POST("mobile/queryUnfinishedTeachingLogList")
    Call<String> queryUnfinishedTeachingLogList(@Body RequestBody body);

    @POST("mobile/queryWeeksByMap")
    Call<String> queryWeeksByMap(@Body RequestBody body);

    @POST("mobile/randomQuestAndAppraise")
    Call<String> randomQuestAndAppraise(@Body RequestBody body);

    @POST("mobile/resourceDetailComment")
    Call<String> resourceDetailComment(@Body RequestBody body);

    @POST("mobile/responderSubmit")
    Call<String> responderSubmit(@Body RequestBody body);

    /**
     * Passing null as the body makes Retrofit throw IllegalArgumentException when it builds the
     * request, before anything is sent.
     */
    @POST("mobile/saveTeachingLog")
    Call<String> saveTeachingLog(@Body RequestBody body);

    @POST("mobile/sdResourceDetailInfo")
    Call<String> sdResourceDetailInfo(@Body RequestBody body);

    @POST("mobile/sdResourceDetailLink")
    Call<String> sdResourceDetailLink(@Body RequestBody body);

    @POST("mobile/sdResourceDetailMark")
    Call<String> sdResourceDetailMark(@Body RequestBody body);

    @POST("mobile/sdResourceList")
    Call<String> sdResourceList(@Body RequestBody body);

    @POST("mobile/sdResourceProgressList")
    Call<String> sdResourceProgressList(@Body RequestBody body);

    @POST("mobile/sdResourceProgressListGroupCourse")
    Call<String> sdResourceProgressListGroupCourse(@Body RequestBody body);

    @POST("mobile/sdResourceProgressListGroupCourseView")
    Call<String> sdResourceProgressListGroupCourseView(@Body RequestBody body);

    @POST("mobile/sdResourceSend")
    Call<String> sdResourceSend(@Body RequestBody body);

    @POST("mobile/selectBatch")
    Call<String> selectBatch(@Body RequestBody body);

    @POST("mobile/selectOne")
    Call<String> selectOne(@Body RequestBody body);

    @POST("mobile/selectOrCancelResponder")
    Call<String> selectOrCancelResponder(@Body RequestBody body);

    @POST("mobile/sendDiscussContent")
    Call<String> sendDiscussContent(@Body RequestBody body);

    @POST("mobile/sendHomeworkDetailInfo")
    Call<String> sendHomeworkDetailInfo(@Body RequestBody body);

    @POST("mobile/sendInteraction")
    Call<String> sendInteraction(@Body RequestBody body);

    @POST("mobile/sendSdHomeWork")
    Call<String> sendSdHomeWork(@Body RequestBody body);

    @POST("mobile/startAskQuestion")
    Call<String> startAskQuestion(@Body RequestBody body);

    /**
     * cancel() on a pending Call stops it, and a canceled enqueued call reports through onFailure
     * rather than onResponse.
     */
    @POST("mobile/stopAskQuestion")
    Call<String> stopAskQuestion(@Body RequestBody body);

    @POST("mobile/stopResponder")
    Call<String> stopResponder(@Body RequestBody body);

    @POST("mobile/teaReMarkClass")
    Call<String> teaReMarkClass(@Body RequestBody body);

    @POST("mobile/teacherGiveMark")
    Call<String> teacherGiveMark(@Body RequestBody body);

    @POST("mobile/updateInstructionalDesignInfo")
    Call<String> updateInstructionalDesignInfo(@Body RequestBody body);

    @POST("mobile/updateSdResourcePDStatus")
    Call<String> updateSdResourcePDStatus(@Body RequestBody body);

    /**
     * Adding an endpoint takes one more annotated method; Retrofit builds its implementation at
     * runtime along with the rest.
     */
    @POST("mobile/updateTeachTemplateContent")
    Call<String> updateTeachTemplateContent(@Body RequestBody body);
}
