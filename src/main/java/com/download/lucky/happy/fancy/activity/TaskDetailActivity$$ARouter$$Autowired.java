/*
 * Fills TaskDetailActivity's routed fields from its launching Intent. inject casts the target and
 * copies the "taskId" and "detail_type" string extras into taskId and detailType.
 */
package com.download.lucky.happy.fancy.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaskDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TaskDetailActivity substitute = (TaskDetailActivity)target;
    // A missing extra leaves the field null, because getStringExtra is called with no default
    // here.
    substitute.taskId = substitute.getIntent().getStringExtra("taskId");
    substitute.detailType = substitute.getIntent().getStringExtra("detail_type");
  }
}
