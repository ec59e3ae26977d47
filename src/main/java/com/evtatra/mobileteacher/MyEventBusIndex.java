/*
 * Maps subscriber classes of the app to fixed descriptions of their EventBus handler methods.
 * EventBus can then read which method takes which event type, and on which thread, from a table
 * rather than scanning each class by reflection when it registers. A static initializer fills one
 * shared HashMap through putIndex, adding one SimpleSubscriberInfo per class, and
 * getSubscriberInfo only reads that map afterwards. The index is used when an instance is added to
 * an EventBus builder. Every entry must keep matching the real method name and parameter type in
 * its class.
 */
package com.evtatra.mobileteacher;

import com.evtatra.mobileteacher.bean.FirstEvent;
import com.evtatra.mobileteacher.bean.MessageEvent;
import com.evtatra.mobileteacher.bean.SecondEvent;
import com.evtatra.mobileteacher.onclass.oc5_resource.bean.RefreshEvent;
import com.evtatra.mobileteacher.other.EventBusManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * EventBus calls getSubscriberInfo with a subscriber's class while it registers that subscriber.
 * An instance holds no state of its own, so any number of instances read the same static table.
 */
public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact Class object of each subscriber, so a subclass is a different key and
     * finds no entry here under its parent's key. It is filled once during class initialization,
     * and no code in this class writes it again.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Must be created before any putIndex call, since putIndex writes straight into this
        // field. The JVM finishes this static block before any thread can run getSubscriberInfo,
        // so readers see the complete table.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // Each entry pairs a subscriber class with its handler list. The true argument tells
        // EventBus to go on to the superclass after this class, so handlers declared in a parent
        // are found too. The method is looked up by name plus its single parameter type, so
        // renaming refreshSelectStudent or changing its parameter without editing this line makes
        // that lookup fail when the class registers. ThreadMode.MAIN has EventBus deliver on the
        // Android main thread whatever thread posted, so handlers may touch views.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity.JobSendHomeWorkChooseCourseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        // This and many entries below register a handler for MessageEvent. One posted MessageEvent
        // is therefore delivered to every one of these classes that is registered at that moment,
        // and a handler that should ignore some messages has to tell them apart itself.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc4_grouping.activity.ChooseGroupMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobSendInteractionChooseInteractionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        // FirstEvent handlers here and in several screens below all receive the same posted
        // FirstEvent. Method names play no part in routing; only the parameter type does.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc8_classassessment.fragment.StuClassAssessmentOtherFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRaiseHand", FirstEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb4_sendinteraction.fragment.JobChooseAndSendInteractionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRightSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc7_homework.activity.CheckPersonalHomeworkActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc6_interaction.activity.InteractionListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("createInteraction", MessageEvent.class, ThreadMode.MAIN),
        }));

        // RefreshEvent comes from the onclass resource bean package, yet in this table only the
        // wb3_sendresource classes take it. A RefreshEvent post reaches them and not the
        // MessageEvent subscribers that share the method name refreshSelectStudent.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceChooseCourseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // The string must equal the handler's method name exactly, case included, because EventBus
        // matches it verbatim against the class's declared methods.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb5_sendhomework.JobSendHomeWorkListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb6_correct.fragment.SendInteractionNewFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSendInteractionList", MessageEvent.class, ThreadMode.MAIN),
        }));

        // A subscriber class has one key in the map. A second handler for it would go as another
        // SubscriberMethodInfo in this same array, not in a second putIndex call, since a later
        // put for the same class replaces the first.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc6_interaction.activity.ChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshChat", FirstEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc7_homework.fragment.UnSendHomeworkFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshUnsendHomeworkList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignCourseList2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("signCourseList", MessageEvent.class, ThreadMode.MAIN),
        }));

        // This fragment and InstructionalDesignResourceFragment below share refreshResourceList on
        // MessageEvent, so both refresh on the same post when both are registered.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignHomeWorkFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshResourceList", MessageEvent.class, ThreadMode.MAIN),
        }));

        // MeFragment and OnClassFragment are referenced without a package because they are not
        // imported. They resolve to the com.evtatra.mobileteacher package of this index, so moving
        // either class to another package requires updating these references.
        putIndex(new SimpleSubscriberInfo(MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        // SecondEvent handlers here and in the teaching-log fragments below share the method name
        // refreshTeachingLogInfo. A SecondEvent post also reaches the other SecondEvent
        // subscribers further down, because routing ignores the method name.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.WhriteFinishedTeachingLogActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshTeachingLogInfo", SecondEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc5_resource.fragment.UnSendResourceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessment2Activity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRaiseHand", FirstEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.UnSendInteractionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshUnsendInteractionList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(OnClassFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSendHomeworkList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.CheckAskQuestionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRaiseHand", FirstEvent.class, ThreadMode.MAIN),
        }));

        // The fully qualified name must match the package the class is declared in, or this file
        // stops compiling. Moving a subscriber class between packages means editing its line here.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobChooseAndSendFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRightSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity.JobSendHomeWorkChooseDesignActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb2_teachinglog.activity.WhriteTeachingLogActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshTeachingLogInfo", SecondEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignResourceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshResourceList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc4_grouping.activity.EditChooseGroupMemberActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity.JobSendHomeWorkChooseHomeworkActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckNoScorePersonalLeaveMessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc7_homework.fragment.ChooseClassSendFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc7_homework.activity.HomeworkListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Its handler onClassStatus takes FirstEvent like the question and assessment screens, so
        // each FirstEvent post reaches this activity as well whenever it is registered.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.OnClassActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onClassStatus", FirstEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc5_resource.activity.ResourceListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        // This class subscribes to events of its own type, so posting an EventBusManager instance
        // calls onEventBus on every registered EventBusManager. The imported short name used for
        // the event type and the qualified name used as the key refer to the same class.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.other.EventBusManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventBus", EventBusManager.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb1_lessonpreparation.fragment.InstructionalDesignInteractionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshInteractionList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc5_resource.fragment.SendResourceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSendResourceList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc8_classassessment.fragment.StuClassAssessmentFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRaiseHand", FirstEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", RefreshEvent.class, ThreadMode.MAIN),
        }));

        // Here refreshRaiseHand takes SecondEvent, while the same method name elsewhere in this
        // table takes FirstEvent. EventBus keys on name and type together, so this fragment
        // receives the SecondEvent posts that also reach the teaching-log subscribers.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc3_askquestion.fragment.RaiseHandsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRaiseHand", SecondEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobSendInteractionChooseCourseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.ChooseClassSendInteractionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc7_homework.fragment.GiveMarkHomeworkPersonalFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshStudentList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc3_askquestion.fragment.UnRaiseHandsFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshUnRaiseHand", SecondEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc5_resource.activity.ChooseStudentAndSendResourceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSendHomeworkList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc7_homework.fragment.UnGiveMarkHomeworkPersonalFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshStudentList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.ClassAssessmentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRaiseHand", FirstEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobChooseAndSendResourceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc2_signsystem.activity.SignCourseListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("signCourseList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb5_sendhomework.activity.JobChooseAndSendHomeworkActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb5_sendhomework.fragment.JobChooseAndSendHomeworkFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRightSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb6_correct.fragment.WorkUnCorrectHomeworkFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSendHomeworkList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.AskQuestionMarkActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRaiseHand", FirstEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.my.activity.PersonalInfoActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc5_resource.activity.CheckPersonalLeaveMessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc7_homework.fragment.SendHomeworkFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSendHomeworkList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobSendInteractionChooseDesignActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb3_sendresource.fragment.JobResourceChooseAndSendFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRightSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc5_resource.fragment.NoScorePersonalResourceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc8_classassessment.activity.SearchStudentAssessmentActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRaiseHand", FirstEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobChooseAndSendInteractionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        // Several teaching-log classes share this handler name, yet each still needs its own
        // entry, because lookups here go by class and never by method name.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteSummaryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshTeachingLogInfo", SecondEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckPersonalInteractionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshUI", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.InitiateQuestionsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshRaiseHand", FirstEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.CheckStuUnGiveMarkInteractionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshUnGiveMarkList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb2_teachinglog.fragment.WhriteFinishedSummaryFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshTeachingLogInfo", SecondEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb4_sendinteraction.activity.JobSendInteractionListActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshData", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceChooseResourceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.workbench.wb3_sendresource.activity.JobSendResourceChooseDesignActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", RefreshEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc6_interaction.activity.CheckStuNoGiveMarkInteractionActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc5_resource.fragment.ChooseClassSendResourceFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSelectStudent", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc6_interaction.fragment.SendInteractionFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSendInteractionList", MessageEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.onclass.oc3_askquestion.activity.ResponderQuestionsActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshResponderList", SecondEvent.class, ThreadMode.MAIN),
        }));

        // Entries may go in any order, since the HashMap keeps none and each lookup is by key.
        // What matters is that every putIndex call runs inside this static block, before
        // getSubscriberInfo can be reached.
        putIndex(new SimpleSubscriberInfo(com.evtatra.mobileteacher.rtw.activity.kcbActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("refreshSendHomeworkList", MessageEvent.class, ThreadMode.MAIN),
        }));
    }

    /**
     * Keys each entry by the class taken from the info object itself, so a call cannot file an
     * entry under a different class. A second call for a class already present overwrites the
     * earlier entry without error, so duplicate classes keep only the last one. Being private and
     * static, it can be called only from inside this class.
     */
    private static void putIndex(SubscriberInfo info) {
        // getSubscriberClass returns the class passed as the first SimpleSubscriberInfo argument,
        // which becomes the lookup key.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * Returns the stored entry for exactly this class, or null when the class has none; null tells
     * EventBus that this index has no entry for the class. For example, MeFragment.class yields
     * the entry holding refreshSelectStudent on MessageEvent, while a subclass of MeFragment
     * yields null from this call.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A plain HashMap read with no locking, which relies on the map never being written after
        // class initialization. A null argument also returns null, as HashMap allows a null key
        // lookup.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return what get produced, so the caller receives the map value unchanged,
        // null included.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
