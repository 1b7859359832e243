-- 前置机：enable为'0'表示已删除
CREATE TABLE IF NOT EXISTS t_ebg_bank_login (
    id VARCHAR(64) NOT NULL,
    custom_id VARCHAR(64) NOT NULL,
    bank_version_id VARCHAR(64),
    enable VARCHAR(1) DEFAULT '1' NOT NULL,
    ip VARCHAR(64),
    port INT,
    PRIMARY KEY (id, custom_id)
);

-- 银行账号：enable为'1'表示启用
CREATE TABLE IF NOT EXISTS t_ebg_bank_acnt (
    acc_no VARCHAR(64) NOT NULL,
    custom_id VARCHAR(64) NOT NULL,
    bank_version_id VARCHAR(64),
    bank_login_id VARCHAR(64),
    enable VARCHAR(1) DEFAULT '1' NOT NULL,
    PRIMARY KEY (acc_no, custom_id)
);

-- 业务系统币种到ISO币种的映射
CREATE TABLE IF NOT EXISTS t_ebg_mapping_currency (
    currency VARCHAR(16) PRIMARY KEY,
    iso_currency VARCHAR(3) NOT NULL
);

-- 银行请求监控记录
CREATE TABLE IF NOT EXISTS t_ebg_bank_req_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    request_seq_id VARCHAR(64),
    custom_id VARCHAR(64),
    biz_name VARCHAR(64),
    bank_version_id VARCHAR(64),
    bank_login_id VARCHAR(64),
    err_msg VARCHAR(2000),
    create_time TIMESTAMP DEFAULT CURRENT_TIMESTAMP
);
